/*
 * Gives typed access to the action button, icon and text of a button card whose root is a
 * ConstraintLayout, either by inflating the button_card layout or by binding an existing view.
 * inflate always goes through bind, which looks up the three children in order and throws, naming
 * the first one it cannot find.
 */
package app.ui.binding5;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonCardBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final TextView textView;

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent;
        // addView then attaches it only when attachToParent is true.
        View view = inflater.inflate(LayoutIds.button_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private ButtonCardBinding(ConstraintLayout root, Button actionButton, ConstraintLayout contentLayout, ImageView iconView, TextView textView) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @NonNull
    public static ButtonCardBinding bind(@NonNull View rootView) {
        int buttonId = ViewIds.button_card_action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, buttonId);
        if (actionButton != null) {
            // The root is cast only after the button is found, and the same object fills both root
            // and contentLayout, so contentLayout and getRoot() are one view. A root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than the missing-id
            // error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            buttonId = ViewIds.button_card_icon_image_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, buttonId);
            if (iconView != null) {
                buttonId = ViewIds.button_card_text_view;
                TextView textView = ViewBindings.findChildViewById(rootView, buttonId);
                if (textView != null) {
                    return new ButtonCardBinding(contentLayout, actionButton, contentLayout, iconView, textView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(buttonId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
