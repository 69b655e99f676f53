/*
 * Gives typed access to the order-info sheet's RecyclerView. inflate always inflates without
 * attaching, optionally adds the root to the parent and then calls bind, which also accepts a view
 * inflated elsewhere. Either way the root must be a BottomSheetView that contains recycler_view,
 * or binding throws.
 */
package com.obsazo.taxi.rides.city.passenger.order_info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_info_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private OrderInfoLayoutBinding(@NonNull BottomSheetView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout attributes have no
        // parent to apply to until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderInfoLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the only id a failure can report is recycler_view.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast is the second requirement bind enforces; a root of another type passes the
            // lookup and then throws ClassCastException.
            return new OrderInfoLayoutBinding((BottomSheetView) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
