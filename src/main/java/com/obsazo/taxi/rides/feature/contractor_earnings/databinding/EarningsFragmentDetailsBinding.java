/*
 * Binds the earnings order-details screen. inflate creates the layout, bind checks thirteen ids in
 * declaration order, and the private constructor stores the found views with the root in public
 * final fields. Those fields cover the map area, the content container, the loading and error
 * views, three lists, three text views, the support button and the toolbar. Callers use them
 * directly, and no later lookups occur.
 */
package com.obsazo.taxi.rides.feature.contractor_earnings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/earnings_fragment_details.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class EarningsFragmentDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * detailsCardviewMap, detailsContainerMap and detailsIncludeError are held as plain View, so
     * the layout may use any view class under those ids without breaking bind.
     */
    @NonNull
    public final View detailsCardviewMap;

    @NonNull
    public final FrameLayout detailsContainerContent;

    @NonNull
    public final View detailsContainerMap;

    /**
     * Typed as MaterialButton, so the support button must be that class or a subclass; a different
     * class under its id fails with ClassCastException inside bind.
     */
    @NonNull
    public final MaterialButton detailsContainerSupportButton;

    @NonNull
    public final View detailsIncludeError;

    @NonNull
    public final ProgressBar detailsProgressbarLoader;

    /**
     * The three lists are separate RecyclerViews, and each needs its own layout manager and
     * adapter from the caller; this binding sets none.
     */
    @NonNull
    public final RecyclerView detailsRecyclerviewRideDetails;

    @NonNull
    public final RecyclerView detailsRecyclerviewRouteDetails;

    @NonNull
    public final RecyclerView detailsRecyclerviewSectionInfo;

    @NonNull
    public final TextView detailsTextviewEarnings;

    @NonNull
    public final TextView detailsTextviewEarningsTitle;

    /**
     * Like every field here, this is non-null after construction, since bind returns only when all
     * thirteen lookups succeed.
     */
    @NonNull
    public final TextView detailsTextviewWarning;

    @NonNull
    public final MaterialToolbar detailsToolbar;

    private EarningsFragmentDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View detailsCardviewMap, @NonNull FrameLayout detailsContainerContent, @NonNull View detailsContainerMap, @NonNull MaterialButton detailsContainerSupportButton, @NonNull View detailsIncludeError, @NonNull ProgressBar detailsProgressbarLoader, @NonNull RecyclerView detailsRecyclerviewRideDetails, @NonNull RecyclerView detailsRecyclerviewRouteDetails, @NonNull RecyclerView detailsRecyclerviewSectionInfo, @NonNull TextView detailsTextviewEarnings, @NonNull TextView detailsTextviewEarningsTitle, @NonNull TextView detailsTextviewWarning, @NonNull MaterialToolbar detailsToolbar) {
        this.rootView = rootView;
        this.detailsCardviewMap = detailsCardviewMap;
        this.detailsContainerContent = detailsContainerContent;
        this.detailsContainerMap = detailsContainerMap;
        this.detailsContainerSupportButton = detailsContainerSupportButton;
        this.detailsIncludeError = detailsIncludeError;
        this.detailsProgressbarLoader = detailsProgressbarLoader;
        this.detailsRecyclerviewRideDetails = detailsRecyclerviewRideDetails;
        this.detailsRecyclerviewRouteDetails = detailsRecyclerviewRouteDetails;
        this.detailsRecyclerviewSectionInfo = detailsRecyclerviewSectionInfo;
        this.detailsTextviewEarnings = detailsTextviewEarnings;
        this.detailsTextviewEarningsTitle = detailsTextviewEarningsTitle;
        this.detailsTextviewWarning = detailsTextviewWarning;
        this.detailsToolbar = detailsToolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind received, which is the view to hand to a
        // fragment or container.
        return rootView;
    }

    @NonNull
    public static EarningsFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent here means the root's layout_ attributes are not applied until it is
        // placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarningsFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, then adds the root itself when attachToParent is true. That
        // path needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.earnings_fragment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarningsFragmentDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step writes id before searching and breaks out on null, so the first missing
            // view decides the message. A layout lacking details_textview_warning passes the first
            // eleven lookups, then throws naming details_textview_warning, and details_toolbar is
            // never looked up.
            View detailsCardviewMap = ViewBindings.findChildViewById(rootView, id = R.id.details_cardview_map);
            if (detailsCardviewMap == null) {
                break missingId;
            }

            FrameLayout detailsContainerContent = ViewBindings.findChildViewById(rootView, id = R.id.details_container_content);
            if (detailsContainerContent == null) {
                break missingId;
            }

            View detailsContainerMap = ViewBindings.findChildViewById(rootView, id = R.id.details_container_map);
            if (detailsContainerMap == null) {
                break missingId;
            }

            MaterialButton detailsContainerSupportButton = ViewBindings.findChildViewById(rootView, id = R.id.details_container_support_button);
            if (detailsContainerSupportButton == null) {
                break missingId;
            }

            // The error include is found by its include id and kept as a bare View; no nested
            // binding is built for it here.
            View detailsIncludeError = ViewBindings.findChildViewById(rootView, id = R.id.details_include_error);
            if (detailsIncludeError == null) {
                break missingId;
            }

            ProgressBar detailsProgressbarLoader = ViewBindings.findChildViewById(rootView, id = R.id.details_progressbar_loader);
            if (detailsProgressbarLoader == null) {
                break missingId;
            }

            RecyclerView detailsRecyclerviewRideDetails = ViewBindings.findChildViewById(rootView, id = R.id.details_recyclerview_ride_details);
            if (detailsRecyclerviewRideDetails == null) {
                break missingId;
            }

            RecyclerView detailsRecyclerviewRouteDetails = ViewBindings.findChildViewById(rootView, id = R.id.details_recyclerview_route_details);
            if (detailsRecyclerviewRouteDetails == null) {
                break missingId;
            }

            RecyclerView detailsRecyclerviewSectionInfo = ViewBindings.findChildViewById(rootView, id = R.id.details_recyclerview_section_info);
            if (detailsRecyclerviewSectionInfo == null) {
                break missingId;
            }

            TextView detailsTextviewEarnings = ViewBindings.findChildViewById(rootView, id = R.id.details_textview_earnings);
            if (detailsTextviewEarnings == null) {
                break missingId;
            }

            TextView detailsTextviewEarningsTitle = ViewBindings.findChildViewById(rootView, id = R.id.details_textview_earnings_title);
            if (detailsTextviewEarningsTitle == null) {
                break missingId;
            }

            TextView detailsTextviewWarning = ViewBindings.findChildViewById(rootView, id = R.id.details_textview_warning);
            if (detailsTextviewWarning == null) {
                break missingId;
            }

            // This is the last of the thirteen lookups; only when it succeeds does control reach
            // the constructor call.
            MaterialToolbar detailsToolbar = ViewBindings.findChildViewById(rootView, id = R.id.details_toolbar);
            if (detailsToolbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException even
            // though all thirteen views were found.
            return new EarningsFragmentDetailsBinding((ConstraintLayout) rootView, detailsCardviewMap, detailsContainerContent, detailsContainerMap, detailsContainerSupportButton, detailsIncludeError, detailsProgressbarLoader, detailsRecyclerviewRideDetails, detailsRecyclerviewRouteDetails, detailsRecyclerviewSectionInfo, detailsTextviewEarnings, detailsTextviewEarningsTitle, detailsTextviewWarning, detailsToolbar);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
