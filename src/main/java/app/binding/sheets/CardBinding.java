/*
 * Binds an inflated card layout to typed fields. inflate builds the view tree from LayoutIds.card
 * and hands it to bind. bind casts the root to MaterialCardView, finds the required content child
 * by IdResources.cardContent and wraps it in a nested ImageCellBinding. The root card is stored
 * twice, as the private root and as the public cardView field, so both refer to the same view.
 */
package app.binding.sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sheets.IdResources;
import sheets.LayoutIds;

public final class CardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootCard;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ImageCellBinding contentBinding;

    private CardBinding(@NonNull MaterialCardView rootCard,
            @NonNull MaterialCardView cardView,
            @NonNull ImageCellBinding contentBinding) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and added afterwards, so parent
        // only supplies layout params here; asking to attach with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        MaterialCardView cardView = (MaterialCardView) rootView;
        int id = IdResources.cardContent;
        View contentView = ViewBindings.findChildViewById(rootView, id);
        // A missing content child fails at once, and the message carries its resource name instead
        // of leaving a null field in the binding.
        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        ImageCellBinding contentBinding = ImageCellBinding.bind(contentView);
        return new CardBinding(cardView, cardView, contentBinding);
    }
}
