/*
 * Gives typed access to the price-protect sheet's seven child views: a price-change container, the
 * current-fare view, three buttons, a status view and a subtitle. Both inflate overloads end in
 * bind, which checks the views one by one in a fixed order, so any binding that exists has every
 * field set. Two of the fields are typed only as View, so callers get plain View methods on them.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.core.ui.status.StatusView;

/**
 * View binding of layout/order_form_dialog_price_protect.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderFormDialogPelleTixBinding implements ViewBinding {
    @NonNull
    private final BottomSheetView rootView;

    /**
     * Declared as plain View, as is pelleTixTextviewCurrentFare, so only View methods are
     * reachable without a cast.
     */
    @NonNull
    public final View pelleTixContainerPriceChange;

    @NonNull
    public final View pelleTixTextviewCurrentFare;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final StatusView status;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final MaterialButton tertiaryButton;

    /**
     * Private: the only caller is bind, after each argument has passed its null check.
     */
    private OrderFormDialogPelleTixBinding(@NonNull BottomSheetView rootView, @NonNull View pelleTixContainerPriceChange, @NonNull View pelleTixTextviewCurrentFare, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull StatusView status, @NonNull TextView subtitleView, @NonNull MaterialButton tertiaryButton) {
        this.rootView = rootView;
        this.pelleTixContainerPriceChange = pelleTixContainerPriceChange;
        this.pelleTixTextviewCurrentFare = pelleTixTextviewCurrentFare;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.status = status;
        this.subtitleView = subtitleView;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    @NonNull
    public BottomSheetView getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderFormDialogPelleTixBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached and has no parent LayoutParams; the caller adds
        // it wherever it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormDialogPelleTixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attaching happens through
        // addView below, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.order_form_dialog_price_protect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderFormDialogPelleTixBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before the result is tested, so a break leaves id naming
        // the view that failed; a layout lacking only subtitle_view, for example, passes five
        // checks and reports subtitle_view.
        missingId: {
            View pelleTixContainerPriceChange = ViewBindings.findChildViewById(rootView, id = R.id.pelle_tix_container_price_change);
            if (pelleTixContainerPriceChange == null) {
                break missingId;
            }

            View pelleTixTextviewCurrentFare = ViewBindings.findChildViewById(rootView, id = R.id.pelle_tix_textview_current_fare);
            if (pelleTixTextviewCurrentFare == null) {
                break missingId;
            }

            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id = R.id.primary_button);
            if (primaryButton == null) {
                break missingId;
            }

            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id = R.id.secondary_button);
            if (secondaryButton == null) {
                break missingId;
            }

            StatusView status = ViewBindings.findChildViewById(rootView, id = R.id.status);
            if (status == null) {
                break missingId;
            }

            TextView subtitleView = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_view);
            if (subtitleView == null) {
                break missingId;
            }

            MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id = R.id.tertiary_button);
            if (tertiaryButton == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a BottomSheetView, even
            // after all seven lookups have succeeded.
            return new OrderFormDialogPelleTixBinding((BottomSheetView) rootView, pelleTixContainerPriceChange, pelleTixTextviewCurrentFare, primaryButton, secondaryButton, status, subtitleView, tertiaryButton);
        }
        // Turns the numeric id into its full resource name, so the error names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
