/*
 * Inflates or wraps a form whose root is a framework scroll view and resolves six required
 * descendants: a content linear layout, back and cancel buttons, a loading confirm button, an icon
 * and a message text. inflate always creates the view detached, optionally adds it to a parent,
 * and then calls bind. bind checks each ID in sequence and throws a NullPointerException naming
 * the first absent view; the root cast to ScrollView happens only when the binding is built.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;

/**
 * Binding wrapper for the scrollable form layout.
 */
public final class ScrollFormBinding implements ViewBinding {
    /**
     * Private and typed as the framework ScrollView, which getRoot returns unchanged.
     */
    @NonNull
    private final ScrollView root;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button backButton;
    @NonNull
    public final LoadingButton confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView message;

    /**
     * With no parent, the root's own layout attributes are not applied until it is placed in a
     * container.
     */
    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false, so the scroll view itself comes back and is bound.
        View root = inflater.inflate(ItemLayouts.scrollForm, parent, false);
        if (attachToParent) {
            // A non-null parent is required in this branch.
            parent.addView(root);
        }
        return bind(root);
    }

    private ScrollFormBinding(@NonNull ScrollView root,
                              @NonNull LinearLayout contentLayout,
                              @NonNull Button backButton,
                              @NonNull LoadingButton confirmButton,
                              @NonNull Button cancelButton,
                              @NonNull ImageView icon,
                              @NonNull TextView message) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.message = message;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        // Lookups run in the order content layout, back, confirm, cancel, icon, message; only the
        // first missing ID is reported.
        int id = ViewIds.formContentLayout;
        // findChildViewById searches under the scroll view, so the content layout and everything
        // below it can be found even when nested.
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.formBackButton;
        Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw missing(rootView, id);
        }

        // Unlike the back and cancel buttons, which are plain Buttons, the confirm button must be
        // a LoadingButton.
        id = ViewIds.formConfirmButton;
        LoadingButton confirmButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.formCancelButton;
        Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.formIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.formMessage;
        TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            throw missing(rootView, id);
        }

        // The scroll view cast comes last, so a missing child is reported before a wrong root
        // type.
        return new ScrollFormBinding(
                (ScrollView) rootView,
                contentLayout,
                backButton,
                confirmButton,
                cancelButton,
                icon,
                message
        );
    }

    /**
     * Builds the exception for the caller to throw, which makes each null branch end for the
     * compiler. The ID is shown as its resource name.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
