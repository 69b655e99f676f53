/*
 * Holds direct references to the views of the order_on_map layout, so callers skip repeated
 * findViewById calls. Callers get an instance from one of the inflate methods, or from bind on a
 * view that is already inflated; both inflate paths end in bind. bind checks the twenty child ids
 * one after another. Only when all are found does the private constructor store them together with
 * the root, which getRoot then returns.
 */
package layoutbinding;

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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/order_on_map.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class OrderOnMapBinding implements ViewBinding {
    /**
     * The layout's root, kept private and exposed only through getRoot; it is the view bind
     * received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addressFromText;

    @NonNull
    public final TextView addressToText;

    @NonNull
    public final TextView authorText;

    /**
     * Project view types rather than framework ones; bind looks them up through the generic
     * findChildViewById, so a layout that puts another class under that id fails with a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final com.obsazo.taxi.rides.customViews.AvatarView avatarView;

    @NonNull
    public final com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton callButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView distanceIcon;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final FrameLayout dragView;

    @NonNull
    public final RecyclerView labelsList;

    @NonNull
    public final TextView passengerBadge;

    @NonNull
    public final TextView passengerDescription;

    @NonNull
    public final FrameLayout passengerDescriptionContainer;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final MaterialButton resultButton;

    @NonNull
    public final TextView routeAddress1Text;

    @NonNull
    public final TextView routeAddress2Text;

    @NonNull
    public final TextView routeAddress3Text;

    @NonNull
    public final RecyclerView taxesList;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, after every lookup has returned non-null, so each public field is set
     * and non-null for the binding's life; the fields are final, so binding again means a new
     * instance.
     */
    private OrderOnMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressFromText, @NonNull TextView addressToText, @NonNull TextView authorText, @NonNull com.obsazo.taxi.rides.customViews.AvatarView avatarView, @NonNull com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton callButton, @NonNull TextView descriptionText, @NonNull ImageView distanceIcon, @NonNull TextView distanceText, @NonNull FrameLayout dragView, @NonNull RecyclerView labelsList, @NonNull TextView passengerBadge, @NonNull TextView passengerDescription, @NonNull FrameLayout passengerDescriptionContainer, @NonNull TextView priceText, @NonNull MaterialButton resultButton, @NonNull TextView routeAddress1Text, @NonNull TextView routeAddress2Text, @NonNull TextView routeAddress3Text, @NonNull RecyclerView taxesList, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addressFromText = addressFromText;
        this.addressToText = addressToText;
        this.authorText = authorText;
        this.avatarView = avatarView;
        this.callButton = callButton;
        this.descriptionText = descriptionText;
        this.distanceIcon = distanceIcon;
        this.distanceText = distanceText;
        this.dragView = dragView;
        this.labelsList = labelsList;
        this.passengerBadge = passengerBadge;
        this.passengerDescription = passengerDescription;
        this.passengerDescriptionContainer = passengerDescriptionContainer;
        this.priceText = priceText;
        this.resultButton = resultButton;
        this.routeAddress1Text = routeAddress1Text;
        this.routeAddress2Text = routeAddress2Text;
        this.routeAddress3Text = routeAddress3Text;
        this.taxesList = taxesList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout, so callers get the concrete
        // root without casting.
        return rootView;
    }

    @NonNull
    public static OrderOnMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved against any
        // container, and the view is left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderOnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is asked for, so that inflate
        // returns the layout's own root rather than parent, which bind needs; parent still
        // supplies the layout params.
        View root = inflater.inflate(R.layout.order_on_map, parent, false);
        // Attaching is done by hand; parent must be non-null when attachToParent is true,
        // otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so an inflated layout that lacks a view fails the same way
        // as bind called on an existing one.
        return bind(root);
    }

    @NonNull
    public static OrderOnMapBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; every break leaves right after it is set, so
        // after the block it names the first missing view.
        int id;
        // Labeled block: any failed lookup breaks out to the error path below, and control cannot
        // fall off its end because its last statement returns.
        missingId: {
            // Lookups run in this fixed order and stop at the first null; if both price_text and
            // toolbar are absent, the error reports price_text only.
            TextView addressFromText = ViewBindings.findChildViewById(rootView, id = R.id.address_from_text);
            if (addressFromText == null) {
                break missingId;
            }

            TextView addressToText = ViewBindings.findChildViewById(rootView, id = R.id.address_to_text);
            if (addressToText == null) {
                break missingId;
            }

            TextView authorText = ViewBindings.findChildViewById(rootView, id = R.id.author_text);
            if (authorText == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.customViews.AvatarView avatarView = ViewBindings.findChildViewById(rootView, id = R.id.avatar_view);
            if (avatarView == null) {
                break missingId;
            }

            com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton callButton = ViewBindings.findChildViewById(rootView, id = R.id.call_button);
            if (callButton == null) {
                break missingId;
            }

            TextView descriptionText = ViewBindings.findChildViewById(rootView, id = R.id.description_text);
            if (descriptionText == null) {
                break missingId;
            }

            ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id = R.id.distance_icon);
            if (distanceIcon == null) {
                break missingId;
            }

            TextView distanceText = ViewBindings.findChildViewById(rootView, id = R.id.distance_text);
            if (distanceText == null) {
                break missingId;
            }

            FrameLayout dragView = ViewBindings.findChildViewById(rootView, id = R.id.drag_view);
            if (dragView == null) {
                break missingId;
            }

            RecyclerView labelsList = ViewBindings.findChildViewById(rootView, id = R.id.labels_list);
            if (labelsList == null) {
                break missingId;
            }

            TextView passengerBadge = ViewBindings.findChildViewById(rootView, id = R.id.passenger_badge);
            if (passengerBadge == null) {
                break missingId;
            }

            TextView passengerDescription = ViewBindings.findChildViewById(rootView, id = R.id.passenger_description);
            if (passengerDescription == null) {
                break missingId;
            }

            FrameLayout passengerDescriptionContainer = ViewBindings.findChildViewById(rootView, id = R.id.passenger_description_container);
            if (passengerDescriptionContainer == null) {
                break missingId;
            }

            TextView priceText = ViewBindings.findChildViewById(rootView, id = R.id.price_text);
            if (priceText == null) {
                break missingId;
            }

            MaterialButton resultButton = ViewBindings.findChildViewById(rootView, id = R.id.result_button);
            if (resultButton == null) {
                break missingId;
            }

            TextView routeAddress1Text = ViewBindings.findChildViewById(rootView, id = R.id.route_address1_text);
            if (routeAddress1Text == null) {
                break missingId;
            }

            TextView routeAddress2Text = ViewBindings.findChildViewById(rootView, id = R.id.route_address2_text);
            if (routeAddress2Text == null) {
                break missingId;
            }

            TextView routeAddress3Text = ViewBindings.findChildViewById(rootView, id = R.id.route_address3_text);
            if (routeAddress3Text == null) {
                break missingId;
            }

            RecyclerView taxesList = ViewBindings.findChildViewById(rootView, id = R.id.taxes_list);
            if (taxesList == null) {
                break missingId;
            }

            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; a view of another type passes all
            // the lookups above and then throws ClassCastException here.
            return new OrderOnMapBinding((ConstraintLayout) rootView, addressFromText, addressToText, authorText, avatarView, callButton, descriptionText, distanceIcon, distanceText, dragView, labelsList, passengerBadge, passengerDescription, passengerDescriptionContainer, priceText, resultButton, routeAddress1Text, routeAddress2Text, routeAddress3Text, taxesList, toolbar);
        }
        // Turns the failing id into its full resource name, in package:type/entry form such as
        // <package>:id/toolbar, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that want to recover from a layout lacking
        // one of these views have to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
