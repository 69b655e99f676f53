/*
 * Gives typed access to one row of the driver notification mode list: two images plus a title and
 * a subtitle under a ConstraintLayout root. inflate creates the row and passes it to bind, which
 * looks up the four children in declaration order and stops at the first one absent. A row
 * inflated by other code can be bound directly through bind. The instance only stores these view
 * references and keeps no other state.
 */
package com.obsazo.taxi.rides.feature.driver_notification_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/driver_notification_mode_item.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DriverNotificationModeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemImageview;

    @NonNull
    public final ImageView itemImageviewCheck;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Reached only from bind, after all four lookups returned non-null views.
     */
    private DriverNotificationModeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImageview, @NonNull ImageView itemImageviewCheck, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.itemImageview = itemImageview;
        this.itemImageviewCheck = itemImageviewCheck;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DriverNotificationModeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DriverNotificationModeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the row root's layout params are generated for that parent type. The
        // view is attached by the lines below only if attachToParent is set.
        View root = inflater.inflate(R.layout.driver_notification_mode_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DriverNotificationModeItemBinding bind(@NonNull View rootView) {
        int id;
        // An absent view leaves this block by break, skipping the return. Control then falls
        // through to the error path below, with id set by the last lookup tried.
        missingId: {
            ImageView itemImageview = ViewBindings.findChildViewById(rootView, id = R.id.item_imageview);
            if (itemImageview == null) {
                break missingId;
            }

            ImageView itemImageviewCheck = ViewBindings.findChildViewById(rootView, id = R.id.item_imageview_check);
            if (itemImageviewCheck == null) {
                break missingId;
            }

            TextView titleView = ViewBindings.findChildViewById(rootView, id = R.id.title_view);
            if (titleView == null) {
                break missingId;
            }

            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            // rootView must be the ConstraintLayout root of this layout, not a child of it, or the
            // cast fails.
            return new DriverNotificationModeItemBinding((ConstraintLayout) rootView, itemImageview, itemImageviewCheck, titleView, subtitleView);
        }
        // An absent view is reported as a NullPointerException carrying the resource name; for
        // item_imageview_check, that name ends in id/item_imageview_check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
