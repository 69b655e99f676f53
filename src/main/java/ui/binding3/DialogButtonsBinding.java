/*
 * Inflates or wraps a linear layout holding two buttons and two text views, and keeps them in
 * final public fields. inflate builds the view detached and then defers to bind, which looks up
 * each child ID in a fixed order and throws on the first one absent. A binding therefore exists
 * only when all four views were found. The root is cast to LinearLayout last, after the lookups.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;

/**
 * Binding wrapper for a layout with two buttons and two text views.
 */
public final class DialogButtonsBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, whose return type is narrowed to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build layout params from, so the
        // root's layout attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the inflated root rather than the
        // parent. That root is what bind casts to LinearLayout.
        View root = inflater.inflate(ItemLayouts.dialogButtons, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private DialogButtonsBinding(@NonNull LinearLayout root,
                                 @NonNull Button primaryButton,
                                 @NonNull Button secondaryButton,
                                 @NonNull TextView titleText,
                                 @NonNull TextView messageText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        // Lookups run in field order. If, say, the primary button is missing, the three later IDs
        // are never checked and the error names only the first.
        int id = ViewIds.dialogPrimaryButton;
        // findChildViewById searches the root's descendants, and the cast assumes the view under
        // this ID is a Button.
        Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.dialogSecondaryButton;
        Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.dialogTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.dialogMessageText;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            throw missing(rootView, id);
        }

        // The root is cast only now, so a missing child is reported before a wrong root type could
        // surface as ClassCastException.
        return new DialogButtonsBinding(
                (LinearLayout) rootView,
                primaryButton,
                secondaryButton,
                titleText,
                messageText
        );
    }

    /**
     * Returned rather than thrown, so call sites can write throw missing(...) and the compiler
     * treats the branch as ending. getResourceName resolves the int ID into its full resource name
     * for the message.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
