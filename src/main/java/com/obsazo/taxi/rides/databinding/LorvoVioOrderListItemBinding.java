package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * View binding of layout/lorvo_vio_order_list_item.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioOrderListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final FrameLayout containerClientRating;

    @NonNull
    public final LinearLayout flContainer;

    @NonNull
    public final TextView fourteenthLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView ninthLabel;

    @NonNull
    public final FrameLayout rowSeventh;

    @NonNull
    public final TextView seventhLabel;

    @NonNull
    public final View shmlOrders;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView tvClientRank;

    @NonNull
    public final TextView tvClientRating;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRedesignPrice;

    private LorvoVioOrderListItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull FrameLayout containerClientRating, @NonNull LinearLayout flContainer, @NonNull TextView fourteenthLabel, @NonNull TextView fourthLabel, @NonNull ImageView iconFirst, @NonNull RecyclerView listView, @NonNull TextView ninthLabel, @NonNull FrameLayout rowSeventh, @NonNull TextView seventhLabel, @NonNull View shmlOrders, @NonNull TextView sixthLabel, @NonNull TextView tvClientRank, @NonNull TextView tvClientRating, @NonNull TextView tvPrice, @NonNull TextView tvRedesignPrice) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.containerClientRating = containerClientRating;
        this.flContainer = flContainer;
        this.fourteenthLabel = fourteenthLabel;
        this.fourthLabel = fourthLabel;
        this.iconFirst = iconFirst;
        this.listView = listView;
        this.ninthLabel = ninthLabel;
        this.rowSeventh = rowSeventh;
        this.seventhLabel = seventhLabel;
        this.shmlOrders = shmlOrders;
        this.sixthLabel = sixthLabel;
        this.tvClientRank = tvClientRank;
        this.tvClientRating = tvClientRating;
        this.tvPrice = tvPrice;
        this.tvRedesignPrice = tvRedesignPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LorvoVioOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lorvo_vio_order_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioOrderListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            FrameLayout containerClientRating = ViewBindings.findChildViewById(rootView, id = R.id.container_client_rating);
            if (containerClientRating == null) {
                break missingId;
            }

            LinearLayout flContainer = ViewBindings.findChildViewById(rootView, id = R.id.fl_container);
            if (flContainer == null) {
                break missingId;
            }

            TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id = R.id.fourteenth_label);
            if (fourteenthLabel == null) {
                break missingId;
            }

            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id = R.id.fourth_label);
            if (fourthLabel == null) {
                break missingId;
            }

            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id = R.id.icon_first);
            if (iconFirst == null) {
                break missingId;
            }

            RecyclerView listView = ViewBindings.findChildViewById(rootView, id = R.id.list_view);
            if (listView == null) {
                break missingId;
            }

            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id = R.id.ninth_label);
            if (ninthLabel == null) {
                break missingId;
            }

            FrameLayout rowSeventh = ViewBindings.findChildViewById(rootView, id = R.id.row_seventh);
            if (rowSeventh == null) {
                break missingId;
            }

            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id = R.id.seventh_label);
            if (seventhLabel == null) {
                break missingId;
            }

            View shmlOrders = ViewBindings.findChildViewById(rootView, id = R.id.shml_orders);
            if (shmlOrders == null) {
                break missingId;
            }

            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id = R.id.sixth_label);
            if (sixthLabel == null) {
                break missingId;
            }

            TextView tvClientRank = ViewBindings.findChildViewById(rootView, id = R.id.tv_client_rank);
            if (tvClientRank == null) {
                break missingId;
            }

            TextView tvClientRating = ViewBindings.findChildViewById(rootView, id = R.id.tv_client_rating);
            if (tvClientRating == null) {
                break missingId;
            }

            TextView tvPrice = ViewBindings.findChildViewById(rootView, id = R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            TextView tvRedesignPrice = ViewBindings.findChildViewById(rootView, id = R.id.tv_redesign_price);
            if (tvRedesignPrice == null) {
                break missingId;
            }

            return new LorvoVioOrderListItemBinding((ConstraintLayout) rootView, actionButton, containerClientRating, flContainer, fourteenthLabel, fourthLabel, iconFirst, listView, ninthLabel, rowSeventh, seventhLabel, shmlOrders, sixthLabel, tvClientRank, tvClientRating, tvPrice, tvRedesignPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
