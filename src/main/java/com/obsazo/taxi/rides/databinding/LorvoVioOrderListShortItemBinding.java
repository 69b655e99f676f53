/*
 * Binds a shorter order row layout, giving typed access to 29 children: a reaction button, labels,
 * row containers, a tags container, a flexbox container and a swipe menu layout. As in the full
 * item binding, inflate builds the tree, bind resolves every id in alphabetical order of the id
 * names, and the private constructor stores the found views in final fields. Many id names, such
 * as row_first, shml_orders and tv_price, are the same ones the full item binding looks up, and
 * code that handles both can reach those views by the same field names.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.customViews.swiper.SwipeHorizontalMenuLayout;

/**
 * View binding of layout/lorvo_vio_order_list_short_item.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class LorvoVioOrderListShortItemBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind's cast makes a ConstraintLayout root a requirement of
     * the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every field is public and final, so callers can change the view's state but cannot replace
     * the reference after bind has set it.
     */
    @NonNull
    public final FrameLayout containerClientRating;

    @NonNull
    public final FrameLayout containerSwipeButtonMenu;

    @NonNull
    public final TextView eleventhLabel;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final FlexboxLayout flContainer;

    @NonNull
    public final TextView fourteenthLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final ImageView iconFirst;

    /**
     * A TextView at level_label; the full item binding looks up no view under this id, so it is
     * one of the points where the two layouts differ.
     */
    @NonNull
    public final TextView levelLabel;

    @NonNull
    public final TextView ninthLabel;

    /**
     * Typed MaterialButton; this item's button sits under reaction_button, not the action_button
     * id the full item binding uses.
     */
    @NonNull
    public final MaterialButton reactionButton;

    @NonNull
    public final FrameLayout rowFirst;

    @NonNull
    public final FrameLayout rowSecond;

    @NonNull
    public final FrameLayout rowSeventh;

    @NonNull
    public final FrameLayout rowSixth;

    @NonNull
    public final FrameLayout rowThird;

    /**
     * rowTwelfth and tagsLayout are FrameLayouts like the other row fields here; no row field in
     * this binding is typed as a plain View.
     */
    @NonNull
    public final FrameLayout rowTwelfth;

    @NonNull
    public final TextView seventhLabel;

    /**
     * Must be the app's SwipeHorizontalMenuLayout or a subclass, since bind assigns the
     * shml_orders lookup to that type.
     */
    @NonNull
    public final SwipeHorizontalMenuLayout shmlOrders;

    @NonNull
    public final TextView sixthLabel;

    /**
     * tagView is a single TextView, while tagsLayout below is a separate FrameLayout under its own
     * id; bind requires both.
     */
    @NonNull
    public final TextView tagView;

    @NonNull
    public final FrameLayout tagsLayout;

    @NonNull
    public final TextView tenthLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView thirteenthLabel;

    @NonNull
    public final TextView tvClientRank;

    @NonNull
    public final TextView tvClientRating;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView twelfthLabel;

    /**
     * Arguments follow field order and many share a type, so two same-typed arguments swapped in
     * the call from bind would compile yet bind the wrong views.
     */
    private LorvoVioOrderListShortItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerClientRating, @NonNull FrameLayout containerSwipeButtonMenu, @NonNull TextView eleventhLabel, @NonNull TextView fifthLabel, @NonNull FlexboxLayout flContainer, @NonNull TextView fourteenthLabel, @NonNull TextView fourthLabel, @NonNull ImageView iconFirst, @NonNull TextView levelLabel, @NonNull TextView ninthLabel, @NonNull MaterialButton reactionButton, @NonNull FrameLayout rowFirst, @NonNull FrameLayout rowSecond, @NonNull FrameLayout rowSeventh, @NonNull FrameLayout rowSixth, @NonNull FrameLayout rowThird, @NonNull FrameLayout rowTwelfth, @NonNull TextView seventhLabel, @NonNull SwipeHorizontalMenuLayout shmlOrders, @NonNull TextView sixthLabel, @NonNull TextView tagView, @NonNull FrameLayout tagsLayout, @NonNull TextView tenthLabel, @NonNull TextView thirdLabel, @NonNull TextView thirteenthLabel, @NonNull TextView tvClientRank, @NonNull TextView tvClientRating, @NonNull TextView tvPrice, @NonNull TextView twelfthLabel) {
        this.rootView = rootView;
        this.containerClientRating = containerClientRating;
        this.containerSwipeButtonMenu = containerSwipeButtonMenu;
        this.eleventhLabel = eleventhLabel;
        this.fifthLabel = fifthLabel;
        this.flContainer = flContainer;
        this.fourteenthLabel = fourteenthLabel;
        this.fourthLabel = fourthLabel;
        this.iconFirst = iconFirst;
        this.levelLabel = levelLabel;
        this.ninthLabel = ninthLabel;
        this.reactionButton = reactionButton;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowSeventh = rowSeventh;
        this.rowSixth = rowSixth;
        this.rowThird = rowThird;
        this.rowTwelfth = rowTwelfth;
        this.seventhLabel = seventhLabel;
        this.shmlOrders = shmlOrders;
        this.sixthLabel = sixthLabel;
        this.tagView = tagView;
        this.tagsLayout = tagsLayout;
        this.tenthLabel = tenthLabel;
        this.thirdLabel = thirdLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.tvClientRank = tvClientRank;
        this.tvClientRating = tvClientRating;
        this.tvPrice = tvPrice;
        this.twelfthLabel = twelfthLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LorvoVioOrderListShortItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container; the
        // three-argument form with a parent and false gives it matching params without attaching
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LorvoVioOrderListShortItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return this item's root instead of the parent, which
        // bind needs because it searches below the view it is given.
        View root = inflater.inflate(R.layout.lorvo_vio_order_list_short_item, parent, false);
        // With attachToParent true the parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LorvoVioOrderListShortItemBinding bind(@NonNull View rootView) {
        // Set inside each lookup call, so after a break it identifies the lookup that returned
        // null.
        int id;
        missingId: {
            // Lookups run in alphabetical order of id names, from container_client_rating to
            // twelfth_label; the first absent id in that order is the one reported.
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

            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id = R.id.icon_first);
            if (iconFirst == null) {
                break missingId;
            }

            // Worked case: bind given a root inflated from the full item layout gets past the
            // first eight lookups, whose ids and types match, and if that root has no level_label
            // it breaks here and names level_label.
            TextView levelLabel = ViewBindings.findChildViewById(rootView, id = R.id.level_label);
            if (levelLabel == null) {
                break missingId;
            }

            TextView ninthLabel = ViewBindings.findChildViewById(rootView, id = R.id.ninth_label);
            if (ninthLabel == null) {
                break missingId;
            }

            // The generic lookup casts to MaterialButton on assignment, so a view of another class
            // at reaction_button throws ClassCastException rather than taking the break.
            MaterialButton reactionButton = ViewBindings.findChildViewById(rootView, id = R.id.reaction_button);
            if (reactionButton == null) {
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

            FrameLayout rowThird = ViewBindings.findChildViewById(rootView, id = R.id.row_third);
            if (rowThird == null) {
                break missingId;
            }

            FrameLayout rowTwelfth = ViewBindings.findChildViewById(rootView, id = R.id.row_twelfth);
            if (rowTwelfth == null) {
                break missingId;
            }

            TextView seventhLabel = ViewBindings.findChildViewById(rootView, id = R.id.seventh_label);
            if (seventhLabel == null) {
                break missingId;
            }

            // The search stops at the first view found with this id, so if the id occurs twice
            // under the root only that one is bound.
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

            FrameLayout tagsLayout = ViewBindings.findChildViewById(rootView, id = R.id.tags_layout);
            if (tagsLayout == null) {
                break missingId;
            }

            TextView tenthLabel = ViewBindings.findChildViewById(rootView, id = R.id.tenth_label);
            if (tenthLabel == null) {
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

            // Each of the 29 lookups walks the tree again, so keeping the returned binding is
            // cheaper than calling bind on every update.
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id = R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id = R.id.twelfth_label);
            if (twelfthLabel == null) {
                break missingId;
            }

            // Reached only after all 29 lookups returned non-null; the root cast is the final
            // check and throws ClassCastException for a root of another class.
            return new LorvoVioOrderListShortItemBinding((ConstraintLayout) rootView, containerClientRating, containerSwipeButtonMenu, eleventhLabel, fifthLabel, flContainer, fourteenthLabel, fourthLabel, iconFirst, levelLabel, ninthLabel, reactionButton, rowFirst, rowSecond, rowSeventh, rowSixth, rowThird, rowTwelfth, seventhLabel, shmlOrders, sixthLabel, tagView, tagsLayout, tenthLabel, thirdLabel, thirteenthLabel, tvClientRank, tvClientRating, tvPrice, twelfthLabel);
        }
        // getResourceName turns the failed id into its qualified resource name for the message, so
        // the error points at the layout entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
