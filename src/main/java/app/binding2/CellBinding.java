/*
 * Binds a layout whose root is itself a CellLayout and has no children to look up. inflate builds
 * the tree from LayoutIds.cell and delegates to bind. bind only checks for null and casts the
 * root, storing the same view as both the private root and the public contentCell field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import search.LayoutIds;

public final class CellBinding implements ViewBinding {
    @NonNull
    private final CellLayout rootView;
    @NonNull
    public final CellLayout contentCell;

    private CellBinding(@NonNull CellLayout rootView,
            @NonNull CellLayout contentCell) {
        this.rootView = rootView;
        this.contentCell = contentCell;
    }

    @Override
    @NonNull
    public CellLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added only when attachToParent is true, so bind gets
        // the cell itself.
        View root = inflater.inflate(LayoutIds.cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, and casting null succeeds in Java.
        // Without this check, a null root would produce a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        CellLayout contentCell = (CellLayout) rootView;
        return new CellBinding((CellLayout) rootView, contentCell);
    }
}
