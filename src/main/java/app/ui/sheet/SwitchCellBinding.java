/*
 * Binding for a single switch row, whose root is a CellLayout holding a SwitchCompat. inflate
 * creates the row layout and can attach it; bind casts the root and finds the switch by id.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class SwitchCellBinding implements ViewBinding {
    @NonNull
    private final CellLayout rootView;

    @NonNull
    public final CellLayout cell;

    @NonNull
    public final SwitchCompat switchView;

    private SwitchCellBinding(
            @NonNull CellLayout rootView, @NonNull CellLayout cell, @NonNull SwitchCompat switchView) {
        this.rootView = rootView;
        this.cell = cell;
        this.switchView = switchView;
    }

    @NonNull
    @Override
    public CellLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchCellBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the row's own root comes back for bind; attaching is done by
        // hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.layoutRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchCellBinding bind(@NonNull View rootView) {
        // The cast runs before the switch lookup, so a root that is not a CellLayout fails with
        // ClassCastException even if the switch exists.
        CellLayout cell = (CellLayout) rootView;
        int id = ViewIds.switchView;
        SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
        if (switchView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The same root view fills both rootView and cell.
        return new SwitchCellBinding(cell, cell, switchView);
    }
}
