/*
 * Inflates the pending price change sheet and binds its BottomSheetView root and a single
 * MaterialButton. With only one lookup, bind either returns a complete binding or throws with the
 * button's resource name. inflate adds the root to the parent itself after inflating it detached.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/client_city_order_price_change_pending.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientCityOrderPriceChangePendingBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton button;

    private ClientCityOrderPriceChangePendingBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientCityOrderPriceChangePendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientCityOrderPriceChangePendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching is left to the addView
        // below.
        View root = inflater.inflate(R.layout.client_city_order_price_change_pending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientCityOrderPriceChangePendingBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned inside the call's argument, so it is already set when the null test jumps
        // past the return.
        missingId: {
            MaterialButton button = ViewBindings.findChildViewById(rootView, id = R.id.button);
            if (button == null) {
                break missingId;
            }

            // The cast to BottomSheetView fails with ClassCastException if the layout's root has
            // another type.
            return new ClientCityOrderPriceChangePendingBinding((BottomSheetView) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
