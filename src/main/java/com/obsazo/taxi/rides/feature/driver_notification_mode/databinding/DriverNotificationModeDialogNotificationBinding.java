/*
 * Binds the notification mode dialog layout, a LinearLayout holding three included rows. bind
 * finds each include by its id and wraps it in its own item binding, and the constructor stores
 * the three item bindings with the root. Callers reach a row's views through the matching field,
 * such as notificationIncludeAutobid, not through separate view fields here.
 */
package com.obsazo.taxi.rides.feature.driver_notification_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_notification_mode_dialog_notification.xml, written as the generated ones are: the
 * three mode rows are included layouts (driver_notification_mode_item), each bound as a
 * DriverNotificationModeItemBinding; bind() fails with the name of the first id missing.
 */
public final class DriverNotificationModeDialogNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding, not a view, built from the row found under
     * notification_include_offline.
     */
    @NonNull
    public final DriverNotificationModeItemBinding notificationIncludeOffline;

    @NonNull
    public final DriverNotificationModeItemBinding notificationIncludeOnline;

    @NonNull
    public final DriverNotificationModeItemBinding notificationIncludeAutobid;

    private DriverNotificationModeDialogNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull DriverNotificationModeItemBinding notificationIncludeOffline,
            @NonNull DriverNotificationModeItemBinding notificationIncludeOnline,
            @NonNull DriverNotificationModeItemBinding notificationIncludeAutobid) {
        this.rootView = rootView;
        this.notificationIncludeOffline = notificationIncludeOffline;
        this.notificationIncludeOnline = notificationIncludeOnline;
        this.notificationIncludeAutobid = notificationIncludeAutobid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverNotificationModeDialogNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout params. addView runs below
        // only when asked, and that needs a non-null parent.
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
            // Looked up by notification_include_offline, and the view found is passed to the item
            // binding before the next lookup. So for a layout missing the online row, the offline
            // row is already bound when the throw names notification_include_online.
            View notificationIncludeOffline = ViewBindings.findChildViewById(rootView, id = R.id.notification_include_offline);
            if (notificationIncludeOffline == null) {
                break missingId;
            }
            DriverNotificationModeItemBinding binding_notificationIncludeOffline = DriverNotificationModeItemBinding.bind(notificationIncludeOffline);

            View notificationIncludeOnline = ViewBindings.findChildViewById(rootView, id = R.id.notification_include_online);
            if (notificationIncludeOnline == null) {
                break missingId;
            }
            DriverNotificationModeItemBinding binding_notificationIncludeOnline = DriverNotificationModeItemBinding.bind(notificationIncludeOnline);

            View notificationIncludeAutobid = ViewBindings.findChildViewById(rootView, id = R.id.notification_include_autobid);
            if (notificationIncludeAutobid == null) {
                break missingId;
            }
            // The autobid row is bound last; only after all three succeed does bind build the
            // dialog binding.
            DriverNotificationModeItemBinding binding_notificationIncludeAutobid = DriverNotificationModeItemBinding.bind(notificationIncludeAutobid);

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new DriverNotificationModeDialogNotificationBinding((LinearLayout) rootView,
                    binding_notificationIncludeOffline, binding_notificationIncludeOnline, binding_notificationIncludeAutobid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
