/*
 * Gives typed access to the order-details screen's twenty-two child views: two lists, a toolbar,
 * the driver, price and bottom-panel blocks, their texts and images, and the receipt, call,
 * support and order-info views. Either inflate overload inflates without attaching, optionally
 * adds the root to a parent and hands it to bind; bind can also wrap a view inflated elsewhere.
 * bind looks the views up in one fixed order, so a returned binding holds no null field. The root
 * must be a ConstraintLayout.
 */
package com.obsazo.taxi.rides.city.passenger.orderdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/client_order_details.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientOrderDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final ImageView orderDetailsAvatar;

    /**
     * Typed as FrameLayout, as are orderDetailsDriverBlock and orderDetailsPriceBlock, so callers
     * can toggle or fill each whole block through one reference.
     */
    @NonNull
    public final FrameLayout orderDetailsBottomPanel;

    /**
     * Typed as plain View, as are orderDetailsCall, navigateToOrderInfoItem and
     * orderDetailsButtonSupport, so only View methods such as click listeners and visibility are
     * reachable without a cast.
     */
    @NonNull
    public final View orderDetailsButtonReceipt;

    @NonNull
    public final View orderDetailsCall;

    @NonNull
    public final TextView orderDetailsCarName;

    @NonNull
    public final ImageView orderDetailsDistanceIcon;

    @NonNull
    public final FrameLayout orderDetailsDriverBlock;

    @NonNull
    public final TextView orderDetailsDriverName;

    @NonNull
    public final TextView orderDetailsName;

    @NonNull
    public final TextView orderDetailsOrderTitle;

    @NonNull
    public final TextView orderDetailsPassenger;

    @NonNull
    public final FrameLayout orderDetailsPriceBlock;

    @NonNull
    public final TextView orderDetailsRideTitle;

    @NonNull
    public final TextView orderDetailsRoutePrice;

    @NonNull
    public final TextView orderDetailsStatus;

    /**
     * Declared after orderDetailsStatus, breaking the run of order_details_ names; fields and
     * lookups follow the same order, which is also the order in which failures are checked.
     */
    @NonNull
    public final View navigateToOrderInfoItem;

    @NonNull
    public final View orderDetailsButtonSupport;

    @NonNull
    public final TextView orderDetailsRideDistance;

    @NonNull
    public final TextView orderDetailsRideDuration;

    @NonNull
    public final RecyclerView recentList;

    /**
     * Typed as MaterialToolbar, so Material toolbar methods are available without a cast.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Takes the root and all twenty-two views positionally. Several neighbours share a type, such
     * as the TextView runs and the plain View group. Adding a view therefore means keeping this
     * list, the field list and the call in bind in the same order, or fields swap without any
     * error.
     */
    private ClientOrderDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView addressList, @NonNull ImageView orderDetailsAvatar, @NonNull FrameLayout orderDetailsBottomPanel, @NonNull View orderDetailsButtonReceipt, @NonNull View orderDetailsCall, @NonNull TextView orderDetailsCarName, @NonNull ImageView orderDetailsDistanceIcon, @NonNull FrameLayout orderDetailsDriverBlock, @NonNull TextView orderDetailsDriverName, @NonNull TextView orderDetailsName, @NonNull TextView orderDetailsOrderTitle, @NonNull TextView orderDetailsPassenger, @NonNull FrameLayout orderDetailsPriceBlock, @NonNull TextView orderDetailsRideTitle, @NonNull TextView orderDetailsRoutePrice, @NonNull TextView orderDetailsStatus, @NonNull View navigateToOrderInfoItem, @NonNull View orderDetailsButtonSupport, @NonNull TextView orderDetailsRideDistance, @NonNull TextView orderDetailsRideDuration, @NonNull RecyclerView recentList, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addressList = addressList;
        this.orderDetailsAvatar = orderDetailsAvatar;
        this.orderDetailsBottomPanel = orderDetailsBottomPanel;
        this.orderDetailsButtonReceipt = orderDetailsButtonReceipt;
        this.orderDetailsCall = orderDetailsCall;
        this.orderDetailsCarName = orderDetailsCarName;
        this.orderDetailsDistanceIcon = orderDetailsDistanceIcon;
        this.orderDetailsDriverBlock = orderDetailsDriverBlock;
        this.orderDetailsDriverName = orderDetailsDriverName;
        this.orderDetailsName = orderDetailsName;
        this.orderDetailsOrderTitle = orderDetailsOrderTitle;
        this.orderDetailsPassenger = orderDetailsPassenger;
        this.orderDetailsPriceBlock = orderDetailsPriceBlock;
        this.orderDetailsRideTitle = orderDetailsRideTitle;
        this.orderDetailsRoutePrice = orderDetailsRoutePrice;
        this.orderDetailsStatus = orderDetailsStatus;
        this.navigateToOrderInfoItem = navigateToOrderInfoItem;
        this.orderDetailsButtonSupport = orderDetailsButtonSupport;
        this.orderDetailsRideDistance = orderDetailsRideDistance;
        this.orderDetailsRideDuration = orderDetailsRideDuration;
        this.recentList = recentList;
        this.toolbar = toolbar;
    }

    /**
     * Returns the narrower ConstraintLayout, which Java allows as an override of ViewBinding's
     * View-returning method.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attachment; the root's layout attributes
        // then have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when present, only builds the root's LayoutParams; attachToRoot stays false
        // so inflate returns the layout's root, which bind needs, instead of the parent.
        View root = inflater.inflate(R.layout.client_order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientOrderDetailsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it survives the break; each lookup writes it
        // before its null test.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants but not the root itself, and
            // returns null when the root is not a ViewGroup, which makes bind fail on address_list
            // first.
            RecyclerView addressList = ViewBindings.findChildViewById(rootView, id = R.id.address_list);
            if (addressList == null) {
                break missingId;
            }

            ImageView orderDetailsAvatar = ViewBindings.findChildViewById(rootView, id = R.id.order_details_avatar);
            if (orderDetailsAvatar == null) {
                break missingId;
            }

            FrameLayout orderDetailsBottomPanel = ViewBindings.findChildViewById(rootView, id = R.id.order_details_bottom_panel);
            if (orderDetailsBottomPanel == null) {
                break missingId;
            }

            View orderDetailsButtonReceipt = ViewBindings.findChildViewById(rootView, id = R.id.order_details_button_receipt);
            if (orderDetailsButtonReceipt == null) {
                break missingId;
            }

            View orderDetailsCall = ViewBindings.findChildViewById(rootView, id = R.id.order_details_call);
            if (orderDetailsCall == null) {
                break missingId;
            }

            TextView orderDetailsCarName = ViewBindings.findChildViewById(rootView, id = R.id.order_details_car_name);
            if (orderDetailsCarName == null) {
                break missingId;
            }

            ImageView orderDetailsDistanceIcon = ViewBindings.findChildViewById(rootView, id = R.id.order_details_distance_icon);
            if (orderDetailsDistanceIcon == null) {
                break missingId;
            }

            FrameLayout orderDetailsDriverBlock = ViewBindings.findChildViewById(rootView, id = R.id.order_details_driver_block);
            if (orderDetailsDriverBlock == null) {
                break missingId;
            }

            TextView orderDetailsDriverName = ViewBindings.findChildViewById(rootView, id = R.id.order_details_driver_name);
            if (orderDetailsDriverName == null) {
                break missingId;
            }

            TextView orderDetailsName = ViewBindings.findChildViewById(rootView, id = R.id.order_details_name);
            if (orderDetailsName == null) {
                break missingId;
            }

            TextView orderDetailsOrderTitle = ViewBindings.findChildViewById(rootView, id = R.id.order_details_order_title);
            if (orderDetailsOrderTitle == null) {
                break missingId;
            }

            TextView orderDetailsPassenger = ViewBindings.findChildViewById(rootView, id = R.id.order_details_passenger);
            if (orderDetailsPassenger == null) {
                break missingId;
            }

            FrameLayout orderDetailsPriceBlock = ViewBindings.findChildViewById(rootView, id = R.id.order_details_price_block);
            if (orderDetailsPriceBlock == null) {
                break missingId;
            }

            TextView orderDetailsRideTitle = ViewBindings.findChildViewById(rootView, id = R.id.order_details_ride_title);
            if (orderDetailsRideTitle == null) {
                break missingId;
            }

            TextView orderDetailsRoutePrice = ViewBindings.findChildViewById(rootView, id = R.id.order_details_route_price);
            if (orderDetailsRoutePrice == null) {
                break missingId;
            }

            TextView orderDetailsStatus = ViewBindings.findChildViewById(rootView, id = R.id.order_details_status);
            if (orderDetailsStatus == null) {
                break missingId;
            }

            // Lookups follow no name order: a layout missing both order_details_ride_distance and
            // navigate_to_order_info_item reports navigate_to_order_info_item, since it is checked
            // first.
            View navigateToOrderInfoItem = ViewBindings.findChildViewById(rootView, id = R.id.navigate_to_order_info_item);
            if (navigateToOrderInfoItem == null) {
                break missingId;
            }

            View orderDetailsButtonSupport = ViewBindings.findChildViewById(rootView, id = R.id.order_details_button_support);
            if (orderDetailsButtonSupport == null) {
                break missingId;
            }

            TextView orderDetailsRideDistance = ViewBindings.findChildViewById(rootView, id = R.id.order_details_ride_distance);
            if (orderDetailsRideDistance == null) {
                break missingId;
            }

            TextView orderDetailsRideDuration = ViewBindings.findChildViewById(rootView, id = R.id.order_details_ride_duration);
            if (orderDetailsRideDuration == null) {
                break missingId;
            }

            RecyclerView recentList = ViewBindings.findChildViewById(rootView, id = R.id.recent_list);
            if (recentList == null) {
                break missingId;
            }

            // Last lookup; a layout with every other id but no toolbar passes twenty-one checks
            // before failing here.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only with all twenty-two views found; the cast then fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ClientOrderDetailsBinding((ConstraintLayout) rootView, addressList, orderDetailsAvatar, orderDetailsBottomPanel, orderDetailsButtonReceipt, orderDetailsCall, orderDetailsCarName, orderDetailsDistanceIcon, orderDetailsDriverBlock, orderDetailsDriverName, orderDetailsName, orderDetailsOrderTitle, orderDetailsPassenger, orderDetailsPriceBlock, orderDetailsRideTitle, orderDetailsRoutePrice, orderDetailsStatus, navigateToOrderInfoItem, orderDetailsButtonSupport, orderDetailsRideDistance, orderDetailsRideDuration, recentList, toolbar);
        }
        // getResourceName gives the full package:type/entry form, so the message names, for
        // example, the toolbar id rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that catch a narrower or custom exception
        // type will not see it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
