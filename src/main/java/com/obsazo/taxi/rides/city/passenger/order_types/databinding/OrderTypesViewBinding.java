/*
 * Binds the order-types view: a NestedScrollView, a second view typed only as View, and a
 * RecyclerView under a ConstraintLayout root. Unlike the other bindings in this package set, it
 * has a two-argument inflate that always attaches to the given parent. bind stops at the first
 * child it cannot find, checking in the order the fields are declared.
 */
package com.obsazo.taxi.rides.city.passenger.order_types.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_types_view.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderTypesViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView orderTypesImageviewScroll;

    /**
     * Typed as plain View, so only View methods are reachable; it is still required, and bind
     * fails if its id is absent.
     */
    @NonNull
    public final View orderTypesImageviewScrollDeprecated;

    @NonNull
    public final RecyclerView orderTypesRecyclerview;

    private OrderTypesViewBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollView orderTypesImageviewScroll, @NonNull View orderTypesImageviewScrollDeprecated, @NonNull RecyclerView orderTypesRecyclerview) {
        this.rootView = rootView;
        this.orderTypesImageviewScroll = orderTypesImageviewScroll;
        this.orderTypesImageviewScrollDeprecated = orderTypesImageviewScrollDeprecated;
        this.orderTypesRecyclerview = orderTypesRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderTypesViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is non-null here and attachment is always on, so this overload never reaches
     * addView with a null parent.
     */
    @NonNull
    public static OrderTypesViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static OrderTypesViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent; bind needs that root.
        View root = inflater.inflate(R.layout.order_types_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderTypesViewBinding bind(@NonNull View rootView) {
        int id;
        // A missing order_types_imageview_scroll_deprecated, for example, is reported only if the
        // scroll view before it was found; otherwise the message names the scroll view.
        missingId: {
            NestedScrollView orderTypesImageviewScroll = ViewBindings.findChildViewById(rootView, id = R.id.order_types_imageview_scroll);
            if (orderTypesImageviewScroll == null) {
                break missingId;
            }

            View orderTypesImageviewScrollDeprecated = ViewBindings.findChildViewById(rootView, id = R.id.order_types_imageview_scroll_deprecated);
            if (orderTypesImageviewScrollDeprecated == null) {
                break missingId;
            }

            RecyclerView orderTypesRecyclerview = ViewBindings.findChildViewById(rootView, id = R.id.order_types_recyclerview);
            if (orderTypesRecyclerview == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here.
            return new OrderTypesViewBinding((ConstraintLayout) rootView, orderTypesImageviewScroll, orderTypesImageviewScrollDeprecated, orderTypesRecyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
