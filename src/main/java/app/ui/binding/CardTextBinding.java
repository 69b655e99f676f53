/*
 * View binding for the card_text layout, whose root must be a CardView holding three required
 * TextViews. inflate creates the tree and hands it to bind, which finds the texts in order and
 * builds the binding only when all three exist. BottomSheetBinding also calls bind to bind the
 * card nested in its layout.
 */
package app.ui.binding;

import app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is always false, so bind receives the CardView itself. Adding it to the
        // parent happens separately, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.card_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CardTextBinding(@NonNull CardView rootView, @NonNull TextView firstText,
                            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a failed lookup it names the missing text
        // view. For example, with first_text and second_text present and third_text absent, the
        // message names third_text.
        int id = R.id.first_text;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            id = R.id.second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                id = R.id.third_text;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText != null) {
                    // A root that is not a CardView fails here with a ClassCastException.
                    return new CardTextBinding((CardView) rootView, firstText, secondText, thirdText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;
}
