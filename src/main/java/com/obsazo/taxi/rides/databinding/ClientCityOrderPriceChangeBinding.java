/*
 * Inflates the price change sheet and holds its BottomSheetView root together with two
 * MaterialButtons, an ObservableEditText and two TextViews. Both inflate overloads end in bind,
 * which checks all five views before constructing anything, so a returned binding has every field
 * set. inflate always passes false to the inflater and adds the root to the parent itself only
 * when asked.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.obsazo.taxi.rides.customViews.ObservableEditText;
import androidx.annotation.Nullable;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/client_city_order_price_change.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class ClientCityOrderPriceChangeBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final ObservableEditText inputEdit;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ClientCityOrderPriceChangeBinding(@NonNull BottomSheetView rootView, @NonNull MaterialButton firstButton, @NonNull ObservableEditText inputEdit, @NonNull MaterialButton secondButton, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.inputEdit = inputEdit;
        this.secondButton = secondButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static ClientCityOrderPriceChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClientCityOrderPriceChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached still lets the parent supply layout params; the addView below then
        // does the attaching.
        View root = inflater.inflate(R.layout.client_city_order_price_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientCityOrderPriceChangeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the null test, so a break leaves id naming the
        // missing view.
        missingId: {
            // The result is cast to the local's type, so a view of another class under this id
            // throws ClassCastException here instead of being skipped.
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id = R.id.first_button);
            if (firstButton == null) {
                break missingId;
            }

            ObservableEditText inputEdit = ViewBindings.findChildViewById(rootView, id = R.id.input_edit);
            if (inputEdit == null) {
                break missingId;
            }

            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id = R.id.second_button);
            if (secondButton == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a BottomSheetView.
            return new ClientCityOrderPriceChangeBinding((BottomSheetView) rootView, firstButton, inputEdit, secondButton, subtitleText, titleText);
        }
        // getResourceName returns the full name with package, type and entry, so a missing edit
        // field gives a message ending in id/input_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
