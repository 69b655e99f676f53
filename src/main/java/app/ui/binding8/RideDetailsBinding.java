/*
 * Binds a large details screen under a LinearLayout root and holds twenty-five required children:
 * images, buttons, text labels, four RecyclerViews, a CardView, a ConstraintLayout Group and a
 * toolbar. inflate builds the tree and hands its root to bind. bind resolves the first eighteen
 * children by numeric id and the last seven through constants in the app's R.id class, all with
 * the same null-check-and-break pattern. The binding only holds references and sets no adapter,
 * listener or text itself.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.Group;
import com.obsazo.taxi.rides.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RideDetailsBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; bind casts the root to LinearLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    /**
     * This and the other Buttons are stored without listeners; click handling has to be added by
     * whoever owns the binding.
     */
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView priceText;

    /**
     * One of four RecyclerViews here. The binding attaches no adapter or layout manager, and a
     * RecyclerView without a layout manager shows no items.
     */
    @NonNull
    public final RecyclerView routeList;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView costText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final RecyclerView stopsList;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final Button cancelButton;

    /**
     * Held as androidx CardView; a plain FrameLayout with this id would fail the assignment in
     * bind with ClassCastException.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final TextView summaryText;

    /**
     * The last of the lookups that use numeric ids; the seven after it use named R.id constants.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The seven orderDetails fields are treated exactly like the others: each is required,
     * non-null after binding, and checked in declaration order.
     */
    @NonNull
    public final Button orderDetailsSupport;

    @NonNull
    public final Button orderDetailsButtonCall;

    @NonNull
    public final RecyclerView orderDetailsLabels;

    @NonNull
    public final TextView orderDetailsDescription;

    /**
     * A ConstraintLayout Group is a helper that controls the visibility of the views it
     * references. bind requires it like any visible child, so a layout without it fails to bind.
     */
    @NonNull
    public final Group orderDetailsTaxGroup;

    @NonNull
    public final LinearLayout orderDetailsRatingLayout;

    @NonNull
    public final ImageView orderDetailsAvatar;

    @NonNull
    @Override
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout resource both overloads inflate; its top element must be a LinearLayout for the
        // cast in bind to succeed.
        int res = 2131558651;
        // Returning the inflated root instead of parent matters because bind looks children up
        // under this view.
        View root = inflater.inflate(res, parent, false);
        if (attachToParent) parent.addView(root);
        // Both inflate paths end here, so views from this method and views bound from an existing
        // tree satisfy the same twenty-five checks.
        return bind(root);
    }

    private RideDetailsBinding(@NonNull LinearLayout root, @NonNull ImageView iconImage, @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView statusImage, @NonNull TextView priceText, @NonNull RecyclerView routeList, @NonNull TextView timeText, @NonNull TextView distanceText, @NonNull TextView costText, @NonNull LinearLayout detailsLayout, @NonNull RecyclerView stopsList, @NonNull ImageView arrowImage, @NonNull Button cancelButton, @NonNull CardView cardView, @NonNull RecyclerView historyList, @NonNull TextView summaryText, @NonNull Toolbar toolbar, @NonNull Button orderDetailsSupport, @NonNull Button orderDetailsButtonCall, @NonNull RecyclerView orderDetailsLabels, @NonNull TextView orderDetailsDescription, @NonNull Group orderDetailsTaxGroup, @NonNull LinearLayout orderDetailsRatingLayout, @NonNull ImageView orderDetailsAvatar) {
        this.root = root;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusImage = statusImage;
        this.priceText = priceText;
        this.routeList = routeList;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.costText = costText;
        this.detailsLayout = detailsLayout;
        this.stopsList = stopsList;
        this.arrowImage = arrowImage;
        this.cancelButton = cancelButton;
        this.cardView = cardView;
        this.historyList = historyList;
        this.summaryText = summaryText;
        this.toolbar = toolbar;
        this.orderDetailsSupport = orderDetailsSupport;
        this.orderDetailsButtonCall = orderDetailsButtonCall;
        this.orderDetailsLabels = orderDetailsLabels;
        this.orderDetailsDescription = orderDetailsDescription;
        this.orderDetailsTaxGroup = orderDetailsTaxGroup;
        this.orderDetailsRatingLayout = orderDetailsRatingLayout;
        this.orderDetailsAvatar = orderDetailsAvatar;
    }

    @NonNull
    public static RideDetailsBinding bind(@NonNull View root) {
        int id;
        // The labeled block gives all twenty-five failures a single exit. Only the final return
        // leaves normally.
        missingId: {
            // Example: if only the tax group is absent, the first twenty-two lookups succeed, id
            // ends as R.id.order_details_tax_group, the last two lookups are skipped, and the
            // message names that group.
            ImageView iconImage = ViewBindings.findChildViewById(root, id = 2131363387);
            if (iconImage == null) {
                break missingId;
            }

            Button actionButton = ViewBindings.findChildViewById(root, id = 2131363391);
            if (actionButton == null) {
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(root, id = 2131363398);
            if (titleText == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(root, id = 2131363399);
            if (subtitleText == null) {
                break missingId;
            }

            ImageView statusImage = ViewBindings.findChildViewById(root, id = 2131363400);
            if (statusImage == null) {
                break missingId;
            }

            TextView priceText = ViewBindings.findChildViewById(root, id = 2131363402);
            if (priceText == null) {
                break missingId;
            }

            // routeList, stopsList, historyList and orderDetailsLabels are each looked up by their
            // own id, so a layout that reuses one id for two lists would bind both fields to the
            // same view.
            RecyclerView routeList = ViewBindings.findChildViewById(root, id = 2131363406);
            if (routeList == null) {
                break missingId;
            }

            TextView timeText = ViewBindings.findChildViewById(root, id = 2131363409);
            if (timeText == null) {
                break missingId;
            }

            TextView distanceText = ViewBindings.findChildViewById(root, id = 2131363412);
            if (distanceText == null) {
                break missingId;
            }

            TextView costText = ViewBindings.findChildViewById(root, id = 2131363413);
            if (costText == null) {
                break missingId;
            }

            LinearLayout detailsLayout = ViewBindings.findChildViewById(root, id = 2131363414);
            if (detailsLayout == null) {
                break missingId;
            }

            RecyclerView stopsList = ViewBindings.findChildViewById(root, id = 2131363418);
            if (stopsList == null) {
                break missingId;
            }

            ImageView arrowImage = ViewBindings.findChildViewById(root, id = 2131363420);
            if (arrowImage == null) {
                break missingId;
            }

            Button cancelButton = ViewBindings.findChildViewById(root, id = 2131363421);
            if (cancelButton == null) {
                break missingId;
            }

            CardView cardView = ViewBindings.findChildViewById(root, id = 2131363423);
            if (cardView == null) {
                break missingId;
            }

            RecyclerView historyList = ViewBindings.findChildViewById(root, id = 2131363424);
            if (historyList == null) {
                break missingId;
            }

            TextView summaryText = ViewBindings.findChildViewById(root, id = 2131363425);
            if (summaryText == null) {
                break missingId;
            }

            Toolbar toolbar = ViewBindings.findChildViewById(root, id = 2131363433);
            if (toolbar == null) {
                break missingId;
            }

            // id is still assigned inside the argument, so the throw can name these R.id-based
            // lookups in the same way as the numeric ones.
            Button orderDetailsSupport = ViewBindings.findChildViewById(root, id = R.id.order_details_support);
            if (orderDetailsSupport == null) {
                break missingId;
            }

            Button orderDetailsButtonCall = ViewBindings.findChildViewById(root, id = R.id.order_details_button_call);
            if (orderDetailsButtonCall == null) {
                break missingId;
            }

            RecyclerView orderDetailsLabels = ViewBindings.findChildViewById(root, id = R.id.order_details_labels);
            if (orderDetailsLabels == null) {
                break missingId;
            }

            TextView orderDetailsDescription = ViewBindings.findChildViewById(root, id = R.id.order_details_description);
            if (orderDetailsDescription == null) {
                break missingId;
            }

            // The lookup only checks that the Group exists and has the right type; the views the
            // Group refers to are not checked here.
            Group orderDetailsTaxGroup = ViewBindings.findChildViewById(root, id = R.id.order_details_tax_group);
            if (orderDetailsTaxGroup == null) {
                break missingId;
            }

            LinearLayout orderDetailsRatingLayout = ViewBindings.findChildViewById(root, id = R.id.order_details_rating_layout);
            if (orderDetailsRatingLayout == null) {
                break missingId;
            }

            ImageView orderDetailsAvatar = ViewBindings.findChildViewById(root, id = R.id.order_details_avatar);
            if (orderDetailsAvatar == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. With many
            // parameters of the same type, swapping two TextViews or RecyclerViews would compile
            // and put the wrong view in a field.
            return new RideDetailsBinding((LinearLayout) root, iconImage, actionButton, titleText, subtitleText, statusImage, priceText, routeList, timeText, distanceText, costText, detailsLayout, stopsList, arrowImage, cancelButton, cardView, historyList, summaryText, toolbar, orderDetailsSupport, orderDetailsButtonCall, orderDetailsLabels, orderDetailsDescription, orderDetailsTaxGroup, orderDetailsRatingLayout, orderDetailsAvatar);
        }
        // getResourceName resolves id through root's Resources; an id unknown there makes it throw
        // Resources.NotFoundException before this NullPointerException is thrown.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(id)));
    }
}
