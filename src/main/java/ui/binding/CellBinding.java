/*
 * Binds the cell layout, whose root is a CellLayout, to its one required child, a RoundIconView.
 * inflate() creates the layout and bind() finds the icon by ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obsazo.taxi.rides.core.ui.cell.CellLayout;
import com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photocheck.screens.LayoutIds;
import photocheck.screens.ViewIds;

public final class CellBinding implements ViewBinding {
    @NonNull
    private final CellLayout rootView;

    @NonNull
    public final RoundIconView iconView;

    private CellBinding(@NonNull CellLayout rootView, @NonNull RoundIconView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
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
    public static CellBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the root is attached at most once. attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellBinding bind(@NonNull View rootView) {
        int id;
        id = ViewIds.cell_icon;
        RoundIconView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            // Throws ClassCastException if the root view is not a CellLayout.
            return new CellBinding((CellLayout) rootView, iconView);
        }
        // Reached only when cell_icon is not among rootView's descendants. The message carries
        // that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
