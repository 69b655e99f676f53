/*
 * Holds references to the seven views of a price panel layout under a ConstraintLayout root: two
 * material buttons, one frame, three text views and a list. inflate creates the view tree and
 * hands it to bind, which resolves every view once and passes them to the private constructor, so
 * a binding exists only when all seven were found. Callers keep the instance and read its public
 * final fields; nothing is looked up again later.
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
 * View binding of layout/passenger_radar_fragment_panel.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class PassengerRadarFragmentPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton panelButtonDecrease;

    @NonNull
    public final MaterialButton panelButtonIncrease;

    /**
     * Typed as FrameLayout, so only FrameLayout and View methods can be called on it without a
     * cast.
     */
    @NonNull
    public final FrameLayout panelButtonRaise;

    @NonNull
    public final TextView panelRecommendedPrice;

    @NonNull
    public final RecyclerView panelRecyclerview;

    @NonNull
    public final TextView panelTextviewPrice;

    @NonNull
    public final TextView panelTextviewRushHour;

    private PassengerRadarFragmentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton panelButtonDecrease, @NonNull MaterialButton panelButtonIncrease, @NonNull FrameLayout panelButtonRaise, @NonNull TextView panelRecommendedPrice, @NonNull RecyclerView panelRecyclerview, @NonNull TextView panelTextviewPrice, @NonNull TextView panelTextviewRushHour) {
        this.rootView = rootView;
        this.panelButtonDecrease = panelButtonDecrease;
        this.panelButtonIncrease = panelButtonIncrease;
        this.panelButtonRaise = panelButtonRaise;
        this.panelRecommendedPrice = panelRecommendedPrice;
        this.panelRecyclerview = panelRecyclerview;
        this.panelTextviewPrice = panelTextviewPrice;
        this.panelTextviewRushHour = panelTextviewRushHour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassengerRadarFragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout params written on the root element cannot be resolved, and
        // nothing is attached, so the caller sets layout params when adding getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassengerRadarFragmentPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps the returned view the layout's own root, which bind
        // casts to ConstraintLayout; adding to the parent is done by hand below.
        View root = inflater.inflate(R.layout.passenger_radar_fragment_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassengerRadarFragmentPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the children of rootView and their subtrees, and the
            // result is cast to the declared type. A view with this id but of another class throws
            // ClassCastException instead of the missing-view error.
            MaterialButton panelButtonDecrease = ViewBindings.findChildViewById(rootView, id = R.id.panel_button_decrease);
            if (panelButtonDecrease == null) {
                break missingId;
            }

            MaterialButton panelButtonIncrease = ViewBindings.findChildViewById(rootView, id = R.id.panel_button_increase);
            if (panelButtonIncrease == null) {
                break missingId;
            }

            FrameLayout panelButtonRaise = ViewBindings.findChildViewById(rootView, id = R.id.panel_button_raise);
            if (panelButtonRaise == null) {
                break missingId;
            }

            TextView panelRecommendedPrice = ViewBindings.findChildViewById(rootView, id = R.id.panel_recommended_price);
            if (panelRecommendedPrice == null) {
                break missingId;
            }

            RecyclerView panelRecyclerview = ViewBindings.findChildViewById(rootView, id = R.id.panel_recyclerview);
            if (panelRecyclerview == null) {
                break missingId;
            }

            TextView panelTextviewPrice = ViewBindings.findChildViewById(rootView, id = R.id.panel_textview_price);
            if (panelTextviewPrice == null) {
                break missingId;
            }

            // The checks run in field order and stop at the first miss. For example, with both the
            // price and rush hour text views absent, the message names panel_textview_price only.
            TextView panelTextviewRushHour = ViewBindings.findChildViewById(rootView, id = R.id.panel_textview_rush_hour);
            if (panelTextviewRushHour == null) {
                break missingId;
            }

            return new PassengerRadarFragmentPanelBinding((ConstraintLayout) rootView, panelButtonDecrease, panelButtonIncrease, panelButtonRaise, panelRecommendedPrice, panelRecyclerview, panelTextviewPrice, panelTextviewRushHour);
        }
        // getResourceName returns the full "package:type/name" form of the id that failed, and it
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
