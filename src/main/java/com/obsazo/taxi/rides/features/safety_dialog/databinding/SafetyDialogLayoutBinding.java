/*
 * Binds the safety dialog layout, whose root is a BottomSheetView rather than a ConstraintLayout
 * and whose one required child is a StatusView. Both inflate overloads create the tree and pass it
 * to bind. bind checks for the child before wrapping the root and the child together.
 */
package com.obsazo.taxi.rides.features.safety_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.obsazo.taxi.rides.core.ui.status.StatusView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/safety_dialog_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class SafetyDialogLayoutBinding implements ViewBinding {
    /**
     * Typed as BottomSheetView, so getRoot returns the sheet's own type without a cast at the call
     * site.
     */
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final StatusView statusView;

    private SafetyDialogLayoutBinding(@NonNull BottomSheetView rootView, @NonNull StatusView statusView) {
        this.rootView = rootView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static SafetyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SafetyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params, then attaches only when asked. In that
        // case the parent must not be null.
        View root = inflater.inflate(R.layout.safety_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SafetyDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so any failure reports status_view.
            StatusView statusView = ViewBindings.findChildViewById(rootView, id = R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            // Throws ClassCastException when the root of the tree is not a BottomSheetView.
            return new SafetyDialogLayoutBinding((BottomSheetView) rootView, statusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
