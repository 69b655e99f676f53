/*
 * Holds typed references to the button, title, subtitle and divider of the ride card content,
 * found by id under a root view. Either bind is called on a view that already contains these
 * children, or inflate adds the layout to a parent and binds that parent, so the parent becomes
 * the root. Binding either yields all four views or throws, so every public field is non-null once
 * an instance exists.
 */
package app.ui.binding5;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActionsBinding implements ViewBinding {
    public final MaterialButton primaryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    private final View root;
    public final View divider;

    private ActionsBinding(View rootView, MaterialButton primaryButton, TextView titleView, TextView subtitleView, View divider) {
        this.root = rootView;
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    @NonNull
    public static ActionsBinding bind(@NonNull View rootView) {
        // buttonId is reused for each lookup in turn, so when a view is missing it still holds
        // that view's id. For example, if the title is found but the subtitle is not, the
        // exception names actions_subtitle_text_view.
        int buttonId = ViewIds.actions_primary_button;
        MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, buttonId);
        if (primaryButton != null) {
            buttonId = ViewIds.actions_title_text_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, buttonId);
            if (titleView != null) {
                buttonId = ViewIds.actions_subtitle_text_view;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, buttonId);
                if (subtitleView != null) {
                    buttonId = ViewIds.actions_divider;
                    View divider = ViewBindings.findChildViewById(rootView, buttonId);
                    if (divider != null) {
                        return new ActionsBinding(rootView, primaryButton, titleView, subtitleView, divider);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(buttonId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActionsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, so its children land in parent
        // and bind must be given parent, not a separately inflated view.
        inflater.inflate(LayoutIds.ride_card_content, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
