/*
 * Holds typed references to the views of the driver notification mode dialog, whose
 * ConstraintLayout root wraps a bottom sheet, two notification cells and two radio buttons. Either
 * inflate overload creates the layout and hands its root to bind, which resolves the five children
 * in a fixed order and builds the instance through the private constructor. bind can also be
 * called on a view of this layout inflated elsewhere. Once built, the fields never change and
 * point at the live views, so changes made through them show on screen.
 */
package com.obsazo.taxi.rides.feature.driver_notification_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.cell.CellLayout;

/**
 * View binding of layout/driver_notification_mode_dialog_notification_redesign.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverNotificationModeDialogNotificationRedesignBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomSheetView sheetRoot;

    @NonNull
    public final CellLayout notificationCellOnline;

    @NonNull
    public final CellLayout notificationCellOffline;

    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    /**
     * Private, so instances come only from bind, after every argument has been checked to be
     * non-null.
     */
    private DriverNotificationModeDialogNotificationRedesignBinding(@NonNull ConstraintLayout rootView, @NonNull BottomSheetView sheetRoot, @NonNull CellLayout notificationCellOnline, @NonNull CellLayout notificationCellOffline, @NonNull RadioButton radioOne, @NonNull RadioButton radioTwo) {
        this.rootView = rootView;
        this.sheetRoot = sheetRoot;
        this.notificationCellOnline = notificationCellOnline;
        this.notificationCellOffline = notificationCellOffline;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationRedesignBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not resolved against any
        // parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationRedesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params, with attachToRoot false, and attaching
        // is done by hand below. With attachToRoot true, inflate would return the parent, and bind
        // would search and cast the wrong view. attachToParent true needs a non-null parent, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.driver_notification_mode_dialog_notification_redesign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationRedesignBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned inside each lookup call, so after any break it holds the id of the lookup
        // that failed. For example, if radio_one is absent, the three earlier lookups succeeded
        // and id is R.id.radio_one.
        missingId: {
            BottomSheetView sheetRoot = ViewBindings.findChildViewById(rootView, id = R.id.sheet_root);
            if (sheetRoot == null) {
                break missingId;
            }

            CellLayout notificationCellOnline = ViewBindings.findChildViewById(rootView, id = R.id.notification_cell_online);
            if (notificationCellOnline == null) {
                break missingId;
            }

            CellLayout notificationCellOffline = ViewBindings.findChildViewById(rootView, id = R.id.notification_cell_offline);
            if (notificationCellOffline == null) {
                break missingId;
            }

            RadioButton radioOne = ViewBindings.findChildViewById(rootView, id = R.id.radio_one);
            if (radioOne == null) {
                break missingId;
            }

            RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id = R.id.radio_two);
            if (radioTwo == null) {
                break missingId;
            }

            // The cast requires the bound view to be this layout's ConstraintLayout root; any
            // other view type makes it throw ClassCastException.
            return new DriverNotificationModeDialogNotificationRedesignBinding((ConstraintLayout) rootView, sheetRoot, notificationCellOnline, notificationCellOffline, radioOne, radioTwo);
        }
        // getResourceName gives the full package:type/entry name of the id, so the message names
        // the exact view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
