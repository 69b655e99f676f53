/*
 * Binds a layout with back and action buttons, a logo ImageView and a Toolbar to typed fields.
 * inflate attaches the layout to a required parent and then binds that parent, while bind looks
 * each child up by ID and throws with the resource name of the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import layouts.LayoutResIds;
import app.ui.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class ToolbarScreenBinding implements ViewBinding {
    /**
     * Typed as View so bind needs no cast; after inflate it holds the parent, not the inflated
     * layout's own root.
     */
    private final View root;
    public final ImageButton backButton;
    public final MaterialButton actionButton;
    public final ImageView logoView;
    public final Toolbar toolbar;

    private ToolbarScreenBinding(
            View root,
            ImageButton backButton,
            MaterialButton actionButton,
            ImageView logoView,
            Toolbar toolbar) {
        this.root = root;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.logoView = logoView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go back, action, logo, toolbar; each failure breaks out with id holding the
        // missing view's ID, which the code after the block turns into a resource name.
        missingId: {
            id = ViewIds.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = ViewIds.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ViewIds.logoView;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ToolbarScreenBinding(rootView, backButton, actionButton, logoView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not checked at runtime, so this explicit check makes a null parent fail
        // before inflation, with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind then searches
        // parent's children.
        inflater.inflate(LayoutResIds.layoutDetail, parent);
        return bind(parent);
    }
}
