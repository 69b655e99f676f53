/*
 * Wraps a layout whose root is itself the cell view. bind does no child lookups, only a null check
 * and a cast, and both inflate overloads funnel into it.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.registration2.ItemLayouts;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

/**
 * Binding wrapper for a single cell layout.
 */
public final class CellBinding implements ViewBinding {
    @NonNull
    private final CellLayout root;
    /**
     * Refers to the same object as root, so the cell is reachable through both this field and
     * getRoot.
     */
    @NonNull
    public final CellLayout cell;

    @NonNull
    public static CellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Inflates detached and adds the view by hand afterwards, so the cell itself is returned
        // whether or not it is attached.
        View root = inflater.inflate(ItemLayouts.cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private CellBinding(@NonNull CellLayout root, @NonNull CellLayout cell) {
        this.root = root;
        this.cell = cell;
    }

    @Override
    @NonNull
    public CellLayout getRoot() {
        return root;
    }

    @NonNull
    public static CellBinding bind(@NonNull View rootView) {
        // The explicit check gives a named NullPointerException before the casts. A non-null view
        // of another type fails with ClassCastException instead.
        if (rootView == null) throw new NullPointerException("rootView");
        return new CellBinding((CellLayout) rootView, (CellLayout) rootView);
    }
}
