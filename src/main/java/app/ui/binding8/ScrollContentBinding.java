/*
 * Binds a ScrollView-rooted layout with a button, a content LinearLayout and a text view. The
 * inflate overloads create the hierarchy and pass its root to bind. bind resolves the three
 * children in order and throws at the first one missing, so a binding only exists with every field
 * set.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ScrollContentBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is returned detached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only shapes the layout parameters. The root, not the parent, reaches bind
        // because attaching is done separately with addView, which needs a non-null parent.
        View root = inflater.inflate(2131558623, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ScrollContentBinding(
            @NonNull ScrollView root,
            @NonNull Button button,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView text
    ) {
        this.root = root;
        this.button = button;
        this.contentLayout = contentLayout;
        this.text = text;
    }

    @NonNull
    public static ScrollContentBinding bind(@NonNull View rootView) {
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362012);
        if (button == null) {
            throw missingRequiredViewException(rootView, 2131362012);
        }
        // This is found under rootView, so it is a descendant of the ScrollView and distinct from
        // the root. A ClassCastException results if the view under this id is not a LinearLayout.
        LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363042);
        if (contentLayout == null) {
            throw missingRequiredViewException(rootView, 2131363042);
        }
        TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363552);
        if (text == null) {
            throw missingRequiredViewException(rootView, 2131363552);
        }
        // A ScrollView root is required; any other type fails this cast after all children were
        // found.
        return new ScrollContentBinding(
                (ScrollView) rootView,
                button,
                contentLayout,
                text
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }
}
