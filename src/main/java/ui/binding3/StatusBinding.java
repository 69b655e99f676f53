/*
 * Wraps a layout whose root is itself the status view, with no child lookups. Both inflate
 * overloads end in bind, which only checks for null and casts.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.registration2.ItemLayouts;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

/**
 * Binding wrapper for a single status view layout.
 */
public final class StatusBinding implements ViewBinding {
    @NonNull
    private final StatusView root;
    /**
     * Same object as root; both the field and getRoot expose the status view.
     */
    @NonNull
    public final StatusView status;

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflated detached and attached by hand, so the status view itself is returned either
        // way.
        View root = inflater.inflate(ItemLayouts.status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private StatusBinding(@NonNull StatusView root, @NonNull StatusView status) {
        this.root = root;
        this.status = status;
    }

    @Override
    @NonNull
    public StatusView getRoot() {
        return root;
    }

    @NonNull
    public static StatusBinding bind(@NonNull View rootView) {
        // A null view gets a named NullPointerException here; a non-null view that is not a
        // StatusView fails the cast below with ClassCastException.
        if (rootView == null) throw new NullPointerException("rootView");
        return new StatusBinding((StatusView) rootView, (StatusView) rootView);
    }
}
