/*
 * Holds typed references to the views of the order price change accept layout: a ConstraintLayout
 * root, a MaterialButton and a TextView. Both inflate overloads end in bind. bind can also be
 * called on a view inflated elsewhere. Once built, the object only returns the references it was
 * given.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/lorvo_vio_order_price_change_accept.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioOrderPriceChangeAcceptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final TextView messageText;

    private LorvoVioOrderPriceChangeAcceptBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirmButton, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioOrderPriceChangeAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false to the inflater and adds the view itself. The parent still
     * supplies layout params, and the root passed to bind is the inflated layout root, never
     * parent.
     */
    @NonNull
    public static LorvoVioOrderPriceChangeAcceptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lorvo_vio_order_price_change_accept, parent, false);
        // parent may be null only when attachToParent is false; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioOrderPriceChangeAcceptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Because id is assigned inside each call, it always equals the id being searched, so
            // a break leaves the failing id behind. Lookups run in field order and stop at the
            // first miss.
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id = R.id.confirm_button);
            if (confirmButton == null) {
                break missingId;
            }

            TextView messageText = ViewBindings.findChildViewById(rootView, id = R.id.message_text);
            if (messageText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and it
            // runs only after both children were found.
            return new LorvoVioOrderPriceChangeAcceptBinding((ConstraintLayout) rootView, confirmButton, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
