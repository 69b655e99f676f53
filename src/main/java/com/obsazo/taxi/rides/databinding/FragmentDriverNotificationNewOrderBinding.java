/*
 * Groups the views of a ConstraintLayout notification-settings screen: three FrameLayout
 * containers, a toolbar, three switches and two labels. inflate builds the tree and passes it to
 * bind, which checks all nine children in a fixed order and then hands them to the private
 * constructor. Every field is therefore set once and refers to a view from the same tree as
 * getRoot. Callers can also call bind on a tree inflated elsewhere.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/fragment_driver_notification_new_order.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FragmentDriverNotificationNewOrderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout citySwitchLayout;

    @NonNull
    public final FrameLayout notificationsMarketingPushContainer;

    @NonNull
    public final FrameLayout notificationsNewOrderIntercityContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * switchOne, switchTwo and switchThree are bound by ids of the same names and resolved in that
     * order by bind.
     */
    @NonNull
    public final SwitchCompat switchOne;

    @NonNull
    public final SwitchCompat switchTwo;

    @NonNull
    public final SwitchCompat switchThree;

    /**
     * labelOne and labelTwo are found by ids of the same names, after all three switches have been
     * checked.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    /**
     * Stores the nine views without further lookups; it is reached only through bind, which
     * guarantees that none of the arguments is null.
     */
    private FragmentDriverNotificationNewOrderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout citySwitchLayout, @NonNull FrameLayout notificationsMarketingPushContainer, @NonNull FrameLayout notificationsNewOrderIntercityContainer, @NonNull MaterialToolbar toolbar, @NonNull SwitchCompat switchOne, @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree, @NonNull TextView labelOne, @NonNull TextView labelTwo) {
        this.rootView = rootView;
        this.citySwitchLayout = citySwitchLayout;
        this.notificationsMarketingPushContainer = notificationsMarketingPushContainer;
        this.notificationsNewOrderIntercityContainer = notificationsNewOrderIntercityContainer;
        this.toolbar = toolbar;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDriverNotificationNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDriverNotificationNewOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching; the parent only supplies layout
        // parameters, and addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.fragment_driver_notification_new_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDriverNotificationNewOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Nine lookups follow, each writing id first. If, say, switchTwo is absent, the three
            // containers, the toolbar and switchOne pass, the block is left at switchTwo, and id
            // still holds R.id.switchTwo.
            FrameLayout citySwitchLayout = ViewBindings.findChildViewById(rootView, id = R.id.city_switch_layout);
            if (citySwitchLayout == null) {
                break missingId;
            }

            FrameLayout notificationsMarketingPushContainer = ViewBindings.findChildViewById(rootView, id = R.id.notifications_marketing_push_container);
            if (notificationsMarketingPushContainer == null) {
                break missingId;
            }

            FrameLayout notificationsNewOrderIntercityContainer = ViewBindings.findChildViewById(rootView, id = R.id.notifications_new_order_intercity_container);
            if (notificationsNewOrderIntercityContainer == null) {
                break missingId;
            }

            // The toolbar is typed MaterialToolbar, so a plain Toolbar under that id fails with
            // ClassCastException rather than a missing-view error.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id = R.id.switchOne);
            if (switchOne == null) {
                break missingId;
            }

            SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id = R.id.switchTwo);
            if (switchTwo == null) {
                break missingId;
            }

            SwitchCompat switchThree = ViewBindings.findChildViewById(rootView, id = R.id.switchThree);
            if (switchThree == null) {
                break missingId;
            }

            TextView labelOne = ViewBindings.findChildViewById(rootView, id = R.id.labelOne);
            if (labelOne == null) {
                break missingId;
            }

            TextView labelTwo = ViewBindings.findChildViewById(rootView, id = R.id.labelTwo);
            if (labelTwo == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root itself is cast to
            // ConstraintLayout without a check.
            return new FragmentDriverNotificationNewOrderBinding((ConstraintLayout) rootView, citySwitchLayout, notificationsMarketingPushContainer, notificationsNewOrderIntercityContainer, toolbar, switchOne, switchTwo, switchThree, labelOne, labelTwo);
        }
        // getResourceName yields the full resource name of the missing id, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
