/*
 * Binds the toolbar_scroll layout, a ScrollView root, to five required children: a back button,
 * title text, image, Toolbar and action button. inflate() creates the layout and optionally
 * attaches it. bind() looks up each child by ID in a fixed order and throws naming the first
 * missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photocheck.screens.LayoutIds;
import photocheck.screens.ViewIds;

public final class ToolbarScrollBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Toolbar toolbar;

    private ToolbarScrollBinding(
            @NonNull ScrollView rootView,
            @NonNull ImageButton backButton,
            @NonNull TextView title,
            @NonNull ImageView image,
            @NonNull Toolbar toolbar,
            @NonNull Button actionButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.image = image;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarScrollBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The addView below attaches the root at most once
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.toolbar_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarScrollBinding bind(@NonNull View rootView) {
        // id holds the ID of the latest lookup, which the final exception uses to name the missing
        // view.
        int id;
        id = ViewIds.back_button;
        // findChildViewById searches beneath rootView, not rootView itself, so each of these IDs
        // must sit on a descendant of the ScrollView.
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ViewIds.toolbar_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.toolbar_image;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    id = ViewIds.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ViewIds.toolbar_action_button;
                        Button actionButton = ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            // The cast requires the layout root to be a ScrollView.
                            return new ToolbarScrollBinding((ScrollView) rootView, backButton, title, image, toolbar, actionButton);
                        }
                    }
                }
            }
        }
        // For example, if toolbar is missing, back_button, toolbar_title and toolbar_image were
        // found and the message names the toolbar ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
