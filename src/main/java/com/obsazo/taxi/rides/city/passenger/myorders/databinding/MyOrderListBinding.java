/*
 * Holds the order list screen's views under a LinearLayout root: an empty-state FrameLayout, a
 * ProgressBar, a ListView, a SwipyRefreshLayout and a MaterialToolbar. Both inflate overloads
 * route the inflated root into bind(). bind() checks the five children in turn, casts the root and
 * passes everything to the private constructor.
 */
package com.obsazo.taxi.rides.city.passenger.myorders.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.swipy_refresh.SwipyRefreshLayout;

/**
 * View binding of layout/client_city_my_order_list.xml (the passenger's city orders list), written as
 * the generated ones are: bind() looks each view up by its id and fails with the name of the first
 * one missing.
 */
public final class MyOrderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ListView ordersList;

    @NonNull
    public final SwipyRefreshLayout refreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Called only from bind(), after all five lookups returned non-null views.
     */
    private MyOrderListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout emptyView, @NonNull ProgressBar loadingView, @NonNull ListView ordersList, @NonNull SwipyRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.ordersList = ordersList;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // The root inflated without a parent gets no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind() expects. A parent
        // given here only shapes the root's layout params.
        View root = inflater.inflate(R.layout.client_city_my_order_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyOrderListBinding bind(@NonNull View rootView) {
        // Holds whichever id was tried last. Each break happens right after that id's lookup
        // returned null.
        int id;
        missingId: {
            // Checked order is empty_view, loading_view, orders_list, refresh_layout, toolbar. If
            // loading_view and toolbar are both absent, only loading_view is reported.
            FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id = R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id = R.id.loading_view);
            if (loadingView == null) {
                break missingId;
            }

            ListView ordersList = ViewBindings.findChildViewById(rootView, id = R.id.orders_list);
            if (ordersList == null) {
                break missingId;
            }

            // A view with refresh_layout's id that is not a SwipyRefreshLayout causes a
            // ClassCastException at this assignment.
            SwipyRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id = R.id.refresh_layout);
            if (refreshLayout == null) {
                break missingId;
            }

            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws.
            return new MyOrderListBinding((LinearLayout) rootView, emptyView, loadingView, ordersList, refreshLayout, toolbar);
        }
        // For example, when orders_list is missing, the message reads Missing required view with
        // ID: followed by the resource's package:id/orders_list name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
