/*
 * Resolves the twelve views of a second price panel layout under a ConstraintLayout root and keeps
 * them in public final fields. inflate builds the tree and passes it to bind, which looks the
 * views up in field order and stops at the first absent one. Only when all twelve are present does
 * the private constructor run. After that the binding is read through its fields and getRoot.
 */
package com.obsazo.taxi.rides.city.passenger.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/passenger_radar_fragment_panel_v2.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class PassengerRadarFragmentPanelV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton lowerOfferButton;

    /**
     * Typed as plain View, as radarPanelRoot is; callers need a cast for anything beyond View
     * methods, and a cast to the wrong type fails only at that point.
     */
    @NonNull
    public final View lowerOfferButtonEnabled;

    @NonNull
    public final TextView panelRecommendedPrice;

    @NonNull
    public final RecyclerView panelRecycler;

    @NonNull
    public final FrameLayout panelViewAccessibilityOfferPanel;

    @NonNull
    public final FrameLayout passengerRadarInfoButtonsGroup;

    @NonNull
    public final FrameLayout passengerRadarInfoGroup;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceContainer;

    @NonNull
    public final TextView promptMessage;

    /**
     * Found by id among the descendants of the root, so it is a separate object from the view that
     * getRoot returns.
     */
    @NonNull
    public final View radarPanelRoot;

    @NonNull
    public final MaterialButton raiseOfferButton;

    private PassengerRadarFragmentPanelV2Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton lowerOfferButton, @NonNull View lowerOfferButtonEnabled, @NonNull TextView panelRecommendedPrice, @NonNull RecyclerView panelRecycler, @NonNull FrameLayout panelViewAccessibilityOfferPanel, @NonNull FrameLayout passengerRadarInfoButtonsGroup, @NonNull FrameLayout passengerRadarInfoGroup, @NonNull TextView price, @NonNull TextView priceContainer, @NonNull TextView promptMessage, @NonNull View radarPanelRoot, @NonNull MaterialButton raiseOfferButton) {
        this.rootView = rootView;
        this.lowerOfferButton = lowerOfferButton;
        this.lowerOfferButtonEnabled = lowerOfferButtonEnabled;
        this.panelRecommendedPrice = panelRecommendedPrice;
        this.panelRecycler = panelRecycler;
        this.panelViewAccessibilityOfferPanel = panelViewAccessibilityOfferPanel;
        this.passengerRadarInfoButtonsGroup = passengerRadarInfoButtonsGroup;
        this.passengerRadarInfoGroup = passengerRadarInfoGroup;
        this.price = price;
        this.priceContainer = priceContainer;
        this.promptMessage = promptMessage;
        this.radarPanelRoot = radarPanelRoot;
        this.raiseOfferButton = raiseOfferButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassengerRadarFragmentPanelV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassengerRadarFragmentPanelV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, inflate would return the parent instead of the layout root, and
        // bind would then cast the wrong view. Inflating detached and adding by hand keeps the
        // layout root as the value passed to bind.
        View root = inflater.inflate(R.layout.passenger_radar_fragment_panel_v2, parent, false);
        if (attachToParent) {
            // Adds the root after the parent's existing children, using the layout params created
            // from parent during inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassengerRadarFragmentPanelV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialButton lowerOfferButton = ViewBindings.findChildViewById(rootView, id = R.id.lower_offer_button);
            if (lowerOfferButton == null) {
                break missingId;
            }

            View lowerOfferButtonEnabled = ViewBindings.findChildViewById(rootView, id = R.id.lower_offer_button_enabled);
            if (lowerOfferButtonEnabled == null) {
                break missingId;
            }

            // The same id name is used in the first panel layout, so both layouts share one R.id
            // constant. The search here still covers only this rootView's subtree.
            TextView panelRecommendedPrice = ViewBindings.findChildViewById(rootView, id = R.id.panel_recommended_price);
            if (panelRecommendedPrice == null) {
                break missingId;
            }

            RecyclerView panelRecycler = ViewBindings.findChildViewById(rootView, id = R.id.panel_recycler);
            if (panelRecycler == null) {
                break missingId;
            }

            FrameLayout panelViewAccessibilityOfferPanel = ViewBindings.findChildViewById(rootView, id = R.id.panel_view_accessibility_offer_panel);
            if (panelViewAccessibilityOfferPanel == null) {
                break missingId;
            }

            FrameLayout passengerRadarInfoButtonsGroup = ViewBindings.findChildViewById(rootView, id = R.id.passenger_radar_info_buttons_group);
            if (passengerRadarInfoButtonsGroup == null) {
                break missingId;
            }

            FrameLayout passengerRadarInfoGroup = ViewBindings.findChildViewById(rootView, id = R.id.passenger_radar_info_group);
            if (passengerRadarInfoGroup == null) {
                break missingId;
            }

            TextView price = ViewBindings.findChildViewById(rootView, id = R.id.price);
            if (price == null) {
                break missingId;
            }

            TextView priceContainer = ViewBindings.findChildViewById(rootView, id = R.id.price_container);
            if (priceContainer == null) {
                break missingId;
            }

            TextView promptMessage = ViewBindings.findChildViewById(rootView, id = R.id.prompt_message);
            if (promptMessage == null) {
                break missingId;
            }

            // The lookup order decides the error. If radar_panel_root and raise_offer_button are
            // both absent, the message names radar_panel_root, and raise_offer_button is never
            // checked.
            View radarPanelRoot = ViewBindings.findChildViewById(rootView, id = R.id.radar_panel_root);
            if (radarPanelRoot == null) {
                break missingId;
            }

            MaterialButton raiseOfferButton = ViewBindings.findChildViewById(rootView, id = R.id.raise_offer_button);
            if (raiseOfferButton == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order. Several parameters
            // share a type (three FrameLayouts and four TextViews), so swapping two of them would
            // still compile and bind the wrong views.
            return new PassengerRadarFragmentPanelV2Binding((ConstraintLayout) rootView, lowerOfferButton, lowerOfferButtonEnabled, panelRecommendedPrice, panelRecycler, panelViewAccessibilityOfferPanel, passengerRadarInfoButtonsGroup, passengerRadarInfoGroup, price, priceContainer, promptMessage, radarPanelRoot, raiseOfferButton);
        }
        // This is reached only through a break. By then id holds the last id tried, which is the
        // missing one, and the exception is a NullPointerException that carries its full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
