package com.obsazo.taxi.rides.feature.driver_notification_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_notification_mode_dialog_notification.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverNotificationModeDialogNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemImageview;

    @NonNull
    public final View itemImageviewCheck;

    private DriverNotificationModeDialogNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImageview, @NonNull View itemImageviewCheck) {
        this.rootView = rootView;
        this.itemImageview = itemImageview;
        this.itemImageviewCheck = itemImageviewCheck;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.driver_notification_mode_dialog_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView itemImageview = ViewBindings.findChildViewById(rootView, id = R.id.item_imageview);
            if (itemImageview == null) {
                break missingId;
            }

            View itemImageviewCheck = ViewBindings.findChildViewById(rootView, id = R.id.item_imageview_check);
            if (itemImageviewCheck == null) {
                break missingId;
            }

            return new DriverNotificationModeDialogNotificationBinding((ConstraintLayout) rootView, itemImageview, itemImageviewCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
