/*
 * Binds a ConstraintLayout-rooted layout to sixteen references: five TextViews, two ImageViews,
 * three FrameLayouts and six held only as View. inflate builds the tree and always ends in bind.
 * bind resolves every id in field order, then either builds the instance through the private
 * constructor or throws on the first absent id. The fields are final, so they keep the views found
 * at bind time; views added to the layout later are seen only by binding again.
 */
package com.obsazo.taxi.rides.city.passenger.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/passenger_ride_info_fragment_v2.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class PassengerRideInfoFragmentV2Binding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the passed root to it. getRoot returns it with
     * that narrower type in place of the interface's View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as View even though the lookup is generic, so anything beyond View methods needs a cast
     * by the caller.
     */
    @NonNull
    public final View passengerRideInfoAvatarViewDriver;

    @NonNull
    public final FrameLayout passengerRideInfoAvatarViewDriverContainer;

    @NonNull
    public final View passengerRideInfoBadgeViewRating;

    @NonNull
    public final View passengerRideInfoGroupArrival;

    @NonNull
    public final ImageView passengerRideInfoImageViewPaymentIcon;

    @NonNull
    public final ImageView passengerRideInfoImageviewCarImage;

    @NonNull
    public final FrameLayout passengerRideInfoLayoutContent;

    /**
     * Typed as View, so list methods such as setAdapter need a cast. That cast throws
     * ClassCastException if the layout puts another view class under this id.
     */
    @NonNull
    public final View passengerRideInfoRecyclerviewAddresses;

    @NonNull
    public final View passengerRideInfoRecyclerviewOptions;

    @NonNull
    public final FrameLayout passengerRideInfoTaximeterPanel;

    @NonNull
    public final TextView passengerRideInfoTextViewArrival;

    @NonNull
    public final TextView passengerRideInfoTextViewDriverName;

    @NonNull
    public final TextView passengerRideInfoTextViewPaymentTitle;

    @NonNull
    public final TextView passengerRideInfoTextViewStatus;

    @NonNull
    public final TextView passengerRideInfoTextViewStatusDescription;

    @NonNull
    public final View passengerRideInfoViewHeaderDivider;

    /**
     * Only stores references. It is private, so the non-null contract of every field rests on the
     * checks in bind.
     */
    private PassengerRideInfoFragmentV2Binding(@NonNull ConstraintLayout rootView, @NonNull View passengerRideInfoAvatarViewDriver, @NonNull FrameLayout passengerRideInfoAvatarViewDriverContainer, @NonNull View passengerRideInfoBadgeViewRating, @NonNull View passengerRideInfoGroupArrival, @NonNull ImageView passengerRideInfoImageViewPaymentIcon, @NonNull ImageView passengerRideInfoImageviewCarImage, @NonNull FrameLayout passengerRideInfoLayoutContent, @NonNull View passengerRideInfoRecyclerviewAddresses, @NonNull View passengerRideInfoRecyclerviewOptions, @NonNull FrameLayout passengerRideInfoTaximeterPanel, @NonNull TextView passengerRideInfoTextViewArrival, @NonNull TextView passengerRideInfoTextViewDriverName, @NonNull TextView passengerRideInfoTextViewPaymentTitle, @NonNull TextView passengerRideInfoTextViewStatus, @NonNull TextView passengerRideInfoTextViewStatusDescription, @NonNull View passengerRideInfoViewHeaderDivider) {
        this.rootView = rootView;
        this.passengerRideInfoAvatarViewDriver = passengerRideInfoAvatarViewDriver;
        this.passengerRideInfoAvatarViewDriverContainer = passengerRideInfoAvatarViewDriverContainer;
        this.passengerRideInfoBadgeViewRating = passengerRideInfoBadgeViewRating;
        this.passengerRideInfoGroupArrival = passengerRideInfoGroupArrival;
        this.passengerRideInfoImageViewPaymentIcon = passengerRideInfoImageViewPaymentIcon;
        this.passengerRideInfoImageviewCarImage = passengerRideInfoImageviewCarImage;
        this.passengerRideInfoLayoutContent = passengerRideInfoLayoutContent;
        this.passengerRideInfoRecyclerviewAddresses = passengerRideInfoRecyclerviewAddresses;
        this.passengerRideInfoRecyclerviewOptions = passengerRideInfoRecyclerviewOptions;
        this.passengerRideInfoTaximeterPanel = passengerRideInfoTaximeterPanel;
        this.passengerRideInfoTextViewArrival = passengerRideInfoTextViewArrival;
        this.passengerRideInfoTextViewDriverName = passengerRideInfoTextViewDriverName;
        this.passengerRideInfoTextViewPaymentTitle = passengerRideInfoTextViewPaymentTitle;
        this.passengerRideInfoTextViewStatus = passengerRideInfoTextViewStatus;
        this.passengerRideInfoTextViewStatusDescription = passengerRideInfoTextViewStatusDescription;
        this.passengerRideInfoViewHeaderDivider = passengerRideInfoViewHeaderDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached tree; the caller adds getRoot() to a container later.
     */
    @NonNull
    public static PassengerRideInfoFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassengerRideInfoFragmentV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens on the next line, so the view
        // that inflate returns stays the layout root that bind expects.
        View root = inflater.inflate(R.layout.passenger_ride_info_fragment_v2, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws a NullPointerException
            // before any binding exists.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can be called directly on an existing tree; no inflation or attaching happens here. Calling
     * it twice on the same root gives two bindings whose fields point to the same views.
     */
    @NonNull
    public static PassengerRideInfoFragmentV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The search starts from rootView's children, so an id set on the root element itself
            // is not found and would be reported as missing.
            View passengerRideInfoAvatarViewDriver = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_avatar_view_driver);
            if (passengerRideInfoAvatarViewDriver == null) {
                break missingId;
            }

            FrameLayout passengerRideInfoAvatarViewDriverContainer = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_avatar_view_driver_container);
            if (passengerRideInfoAvatarViewDriverContainer == null) {
                break missingId;
            }

            View passengerRideInfoBadgeViewRating = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_badge_view_rating);
            if (passengerRideInfoBadgeViewRating == null) {
                break missingId;
            }

            View passengerRideInfoGroupArrival = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_group_arrival);
            if (passengerRideInfoGroupArrival == null) {
                break missingId;
            }

            // Assigning to ImageView inserts a cast, so a view of another class with this id
            // raises ClassCastException here rather than the missing-view error.
            ImageView passengerRideInfoImageViewPaymentIcon = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_image_view_payment_icon);
            if (passengerRideInfoImageViewPaymentIcon == null) {
                break missingId;
            }

            ImageView passengerRideInfoImageviewCarImage = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_imageview_car_image);
            if (passengerRideInfoImageviewCarImage == null) {
                break missingId;
            }

            FrameLayout passengerRideInfoLayoutContent = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_layout_content);
            if (passengerRideInfoLayoutContent == null) {
                break missingId;
            }

            View passengerRideInfoRecyclerviewAddresses = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_recyclerview_addresses);
            if (passengerRideInfoRecyclerviewAddresses == null) {
                break missingId;
            }

            View passengerRideInfoRecyclerviewOptions = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_recyclerview_options);
            if (passengerRideInfoRecyclerviewOptions == null) {
                break missingId;
            }

            FrameLayout passengerRideInfoTaximeterPanel = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_taximeter_panel);
            if (passengerRideInfoTaximeterPanel == null) {
                break missingId;
            }

            // Five TextViews are resolved in a row. Their order here, not their place in the
            // layout, decides which one the error names when several are missing.
            TextView passengerRideInfoTextViewArrival = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_text_view_arrival);
            if (passengerRideInfoTextViewArrival == null) {
                break missingId;
            }

            TextView passengerRideInfoTextViewDriverName = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_text_view_driver_name);
            if (passengerRideInfoTextViewDriverName == null) {
                break missingId;
            }

            TextView passengerRideInfoTextViewPaymentTitle = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_text_view_payment_title);
            if (passengerRideInfoTextViewPaymentTitle == null) {
                break missingId;
            }

            TextView passengerRideInfoTextViewStatus = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_text_view_status);
            if (passengerRideInfoTextViewStatus == null) {
                break missingId;
            }

            TextView passengerRideInfoTextViewStatusDescription = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_text_view_status_description);
            if (passengerRideInfoTextViewStatusDescription == null) {
                break missingId;
            }

            // This is the last of sixteen checks. For example, if only the header divider is
            // absent, fifteen lookups succeed and their results are dropped before the exception
            // names passenger_ride_info_view_header_divider.
            View passengerRideInfoViewHeaderDivider = ViewBindings.findChildViewById(rootView, id = R.id.passenger_ride_info_view_header_divider);
            if (passengerRideInfoViewHeaderDivider == null) {
                break missingId;
            }

            // The argument list follows the constructor's parameter order. With six View and five
            // TextView arguments, a swapped pair would still compile.
            return new PassengerRideInfoFragmentV2Binding((ConstraintLayout) rootView, passengerRideInfoAvatarViewDriver, passengerRideInfoAvatarViewDriverContainer, passengerRideInfoBadgeViewRating, passengerRideInfoGroupArrival, passengerRideInfoImageViewPaymentIcon, passengerRideInfoImageviewCarImage, passengerRideInfoLayoutContent, passengerRideInfoRecyclerviewAddresses, passengerRideInfoRecyclerviewOptions, passengerRideInfoTaximeterPanel, passengerRideInfoTextViewArrival, passengerRideInfoTextViewDriverName, passengerRideInfoTextViewPaymentTitle, passengerRideInfoTextViewStatus, passengerRideInfoTextViewStatusDescription, passengerRideInfoViewHeaderDivider);
        }
        // id holds the failing lookup's id, because each assignment happens inside the call.
        // getResourceName turns it into the "package:type/name" string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
