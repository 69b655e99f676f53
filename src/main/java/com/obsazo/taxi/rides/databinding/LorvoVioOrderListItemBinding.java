/*
 * Gives list-item code typed, non-null access to 36 children of an order row layout, from buttons
 * and labels to a swipe menu layout, a flexbox container and a nested RecyclerView. Data flows one
 * way: inflate creates the view tree, bind resolves every id against it in alphabetical order of
 * the id names, and the private constructor stores the results in public final fields. The fields
 * are set once and never changed, so a binding can be kept beside its root and reused for every
 * later update of the same row instead of searching the tree again.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.customViews.AvatarView;
import com.obsazo.taxi.rides.customViews.swiper.SwipeHorizontalMenuLayout;

/**
 * View binding of layout/lorvo_vio_order_list_item.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioOrderListItemBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind casts the passed view to ConstraintLayout, so the
     * layout's root must be of that class or a subclass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed MaterialButton, so the view at action_button must be a MaterialButton or subclass; a
     * view of another class makes bind throw ClassCastException during the lookup.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView authorText;

    /**
     * AvatarView and SwipeHorizontalMenuLayout are the app's own view classes, so the layout must
     * declare exactly those classes, or subclasses, at avatar_view and shml_orders.
     */
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final FrameLayout containerClientRating;

    @NonNull
    public final FrameLayout containerSwipeButtonMenu;

    /**
     * Like every label field, this is a TextView that bind requires; dropping its view from the
     * layout makes every bind of this item throw.
     */
    @NonNull
    public final TextView eleventhLabel;

    @NonNull
    public final TextView fifteenthLabel;

    @NonNull
    public final TextView fifthLabel;

    /**
     * A FlexboxLayout from the flexbox library; the binding holds the container only, and children
     * added to it later are not tracked here.
     */
    @NonNull
    public final FlexboxLayout flContainer;

    @NonNull
    public final TextView fourteenthLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconThird;

    /**
     * A RecyclerView nested inside this item; the binding only stores it and sets neither adapter
     * nor layout manager.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView ninthLabel;

    /**
     * Unlike the other row fields, which are FrameLayout, this one is typed View, so row_eighth
     * may hold any view class and callers get only View methods without a cast.
     */
    @NonNull
    public final View rowEighth;

    @NonNull
    public final FrameLayout rowEleventh;

    @NonNull
    public final FrameLayout rowFirst;

    @NonNull
    public final FrameLayout rowSecond;

    @NonNull
    public final FrameLayout rowSeventh;

    @NonNull
    public final FrameLayout rowSixth;

    @NonNull
    public final FrameLayout rowTenth;

    @NonNull
    public final FrameLayout rowThird;

    @NonNull
    public final TextView seventhLabel;

    @NonNull
    public final SwipeHorizontalMenuLayout shmlOrders;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView tagView;

    @NonNull
    public final TextView tagViewTwo;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView thirteenthLabel;

    @NonNull
    public final TextView tvClientRank;

    @NonNull
    public final TextView tvClientRating;

    /**
     * tvPrice and tvRedesignPrice are separate TextViews under separate ids; bind requires both,
     * whichever one a caller actually writes to.
     */
    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRedesignPrice;

    @NonNull
    public final TextView twelfthLabel;

    /**
     * Arguments follow field order; since most share a type, mostly TextView and FrameLayout,
     * swapping two of them in the call from bind would still compile but wire views to the wrong
     * fields.
     */
    private LorvoVioOrderListItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull TextView authorText, @NonNull AvatarView avatarView, @NonNull FrameLayout containerClientRating, @NonNull FrameLayout containerSwipeButtonMenu, @NonNull TextView eleventhLabel, @NonNull TextView fifteenthLabel, @NonNull TextView fifthLabel, @NonNull FlexboxLayout flContainer, @NonNull TextView fourteenthLabel, @NonNull TextView fourthLabel, @NonNull FrameLayout frameOne, @NonNull ImageView iconFirst, @NonNull ImageView iconThird, @NonNull RecyclerView listView, @NonNull TextView ninthLabel, @NonNull View rowEighth, @NonNull FrameLayout rowEleventh, @NonNull FrameLayout rowFirst, @NonNull FrameLayout rowSecond, @NonNull FrameLayout rowSeventh, @NonNull FrameLayout rowSixth, @NonNull FrameLayout rowTenth, @NonNull FrameLayout rowThird, @NonNull TextView seventhLabel, @NonNull SwipeHorizontalMenuLayout shmlOrders, @NonNull TextView sixthLabel, @NonNull TextView tagView, @NonNull TextView tagViewTwo, @NonNull TextView thirdLabel, @NonNull TextView thirteenthLabel, @NonNull TextView tvClientRank, @NonNull TextView tvClientRating, @NonNull TextView tvPrice, @NonNull TextView tvRedesignPrice, @NonNull TextView twelfthLabel) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.authorText = authorText;
        this.avatarView = avatarView;
        this.containerClientRating = containerClientRating;
        this.containerSwipeButtonMenu = containerSwipeButtonMenu;
        this.eleventhLabel = eleventhLabel;
        this.fifteenthLabel = fifteenthLabel;
        this.fifthLabel = fifthLabel;
        this.flContainer = flContainer;
        this.fourteenthLabel = fourteenthLabel;
        this.fourthLabel = fourthLabel;
        this.frameOne = frameOne;
        this.iconFirst = iconFirst;
        this.iconThird = iconThird;
        this.listView = listView;
        this.ninthLabel = ninthLabel;
        this.rowEighth = rowEighth;
        this.rowEleventh = rowEleventh;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowSeventh = rowSeventh;
        this.rowSixth = rowSixth;
        this.rowTenth = rowTenth;
        this.rowThird = rowThird;
        this.seventhLabel = seventhLabel;
        this.shmlOrders = shmlOrders;
        this.sixthLabel = sixthLabel;
        this.tagView = tagView;
        this.tagViewTwo = tagViewTwo;
        this.thirdLabel = thirdLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.tvClientRank = tvClientRank;
        this.tvClientRating = tvClientRating;
        this.tvPrice = tvPrice;
        this.tvRedesignPrice = tvRedesignPrice;
        this.twelfthLabel = twelfthLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container; for rows
        // of a RecyclerView the three-argument form with the list as parent and false is the one
        // that gives matching params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LorvoVioOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns this item's root rather than the parent;
        // attaching, when requested, is left to addView below, and a RecyclerView adds item views
        // itself.
        View root = inflater.inflate(R.layout.lorvo_vio_order_list_item, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView runs on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioOrderListItemBinding bind(@NonNull View rootView) {
        // Assigned inside each lookup call, so after a break it holds the id of the lookup that
        // found nothing.
        int id;
        // The labelled block lets any of the 36 failed lookups jump past the return to the error
        // path with one break; leaving the block any other way is impossible.
        missingId: {
            // Lookups run in alphabetical order of the id names; when several ids are absent, the
            // first in this order is reported, so with both row_first and tv_price missing the
            // message names row_first.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id = R.id.action_button);
            if (actionButton == null) {
                break missingId;
            }

            TextView authorText = ViewBindings.findChildViewById(rootView, id = R.id.author_text);
            if (authorText == null) {
                break missingId;
            }

            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id = R.id.avatar_view);
            if (avatarView == null) {
                break missingId;
            }

            FrameLayout containerClientRating = ViewBindings.findChildViewById(rootView, id = R.id.container_client_rating);
            if (containerClientRating == null) {
                break missingId;
            }

            FrameLayout containerSwipeButtonMenu = ViewBindings.findChildViewById(rootView, id = R.id.container_swipe_button_menu);
            if (containerSwipeButtonMenu == null) {
                break missingId;
            }

            TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id = R.id.eleventh_label);
            if (eleventhLabel == null) {
                break missingId;
            }

            TextView fifteenthLabel = ViewBindings.findChildViewById(rootView, id = R.id.fifteenth_label);
            if (fifteenthLabel == null) {
                break missingId;
            }

            // Worked case: in a layout without fifth_label, the seven lookups before this one
            // succeed, this one sets id to fifth_label's id and breaks, and the exception names
            // that resource.
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id = R.id.fifth_label);
            if (fifthLabel == null) {
                break missingId;
            }

            FlexboxLayout flContainer = ViewBindings.findChildViewById(rootView, id = R.id.fl_container);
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

            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id = R.id.frame_one);
            if (frameOne == null) {
                break missingId;
            }

            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id = R.id.icon_first);
            if (iconFirst == null) {
                break missingId;
            }

            ImageView iconThird = ViewBindings.findChildViewById(rootView, id = R.id.icon_third);
            if (iconThird == null) {
                break missingId;
            }

            // Each lookup walks the views below the root, so every call of bind repeats 36
            // searches; holding on to the returned binding avoids paying that cost again.
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id = R.id.list_view);
            if (listView == null) {
                break missingId;
            }

            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id = R.id.ninth_label);
            if (ninthLabel == null) {
                break missingId;
            }

            // Assigned to a View, so any class at row_eighth passes this lookup; only a missing id
            // can fail it, never a type mismatch.
            View rowEighth = ViewBindings.findChildViewById(rootView, id = R.id.row_eighth);
            if (rowEighth == null) {
                break missingId;
            }

            FrameLayout rowEleventh = ViewBindings.findChildViewById(rootView, id = R.id.row_eleventh);
            if (rowEleventh == null) {
                break missingId;
            }

            FrameLayout rowFirst = ViewBindings.findChildViewById(rootView, id = R.id.row_first);
            if (rowFirst == null) {
                break missingId;
            }

            FrameLayout rowSecond = ViewBindings.findChildViewById(rootView, id = R.id.row_second);
            if (rowSecond == null) {
                break missingId;
            }

            FrameLayout rowSeventh = ViewBindings.findChildViewById(rootView, id = R.id.row_seventh);
            if (rowSeventh == null) {
                break missingId;
            }

            FrameLayout rowSixth = ViewBindings.findChildViewById(rootView, id = R.id.row_sixth);
            if (rowSixth == null) {
                break missingId;
            }

            FrameLayout rowTenth = ViewBindings.findChildViewById(rootView, id = R.id.row_tenth);
            if (rowTenth == null) {
                break missingId;
            }

            FrameLayout rowThird = ViewBindings.findChildViewById(rootView, id = R.id.row_third);
            if (rowThird == null) {
                break missingId;
            }

            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id = R.id.seventh_label);
            if (seventhLabel == null) {
                break missingId;
            }

            // The generic lookup casts to the declared local type, so a view of another class at
            // shml_orders throws ClassCastException here instead of taking the break; the
            // missing-view message never covers wrong-type views.
            SwipeHorizontalMenuLayout shmlOrders = ViewBindings.findChildViewById(rootView, id = R.id.shml_orders);
            if (shmlOrders == null) {
                break missingId;
            }

            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id = R.id.sixth_label);
            if (sixthLabel == null) {
                break missingId;
            }

            TextView tagView = ViewBindings.findChildViewById(rootView, id = R.id.tag_view);
            if (tagView == null) {
                break missingId;
            }

            TextView tagViewTwo = ViewBindings.findChildViewById(rootView, id = R.id.tag_view_two);
            if (tagViewTwo == null) {
                break missingId;
            }

            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id = R.id.third_label);
            if (thirdLabel == null) {
                break missingId;
            }

            TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id = R.id.thirteenth_label);
            if (thirteenthLabel == null) {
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

            TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id = R.id.twelfth_label);
            if (twelfthLabel == null) {
                break missingId;
            }

            // Reached only after all 36 lookups returned non-null; the root cast is the final
            // check and throws ClassCastException for a root that is not a ConstraintLayout.
            return new LorvoVioOrderListItemBinding((ConstraintLayout) rootView, actionButton, authorText, avatarView, containerClientRating, containerSwipeButtonMenu, eleventhLabel, fifteenthLabel, fifthLabel, flContainer, fourteenthLabel, fourthLabel, frameOne, iconFirst, iconThird, listView, ninthLabel, rowEighth, rowEleventh, rowFirst, rowSecond, rowSeventh, rowSixth, rowTenth, rowThird, seventhLabel, shmlOrders, sixthLabel, tagView, tagViewTwo, thirdLabel, thirteenthLabel, tvClientRank, tvClientRating, tvPrice, tvRedesignPrice, twelfthLabel);
        }
        // getResourceName yields the qualified name of the failed id, such as one ending in
        // id/fifth_label, which makes the message point at the layout entry to restore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
