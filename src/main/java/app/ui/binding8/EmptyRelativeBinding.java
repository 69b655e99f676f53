/*
 * Wraps a layout whose only referenced view is its RelativeLayout root, so binding is just a null
 * check and a cast, with no child lookups.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EmptyRelativeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    @Override
    public RelativeLayout getRoot() { return root; }

    @NonNull
    public static EmptyRelativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        int res = 2131558520;
        View root = inflater.inflate(res, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    private EmptyRelativeBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @NonNull
    public static EmptyRelativeBinding bind(@NonNull View root) {
        // The explicit check stops a null root before the cast and constructor. A root that is not
        // a RelativeLayout fails the cast with ClassCastException instead.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyRelativeBinding((RelativeLayout) root);
    }
}
