/*
 * Gives the ride screen typed, non-null references to its many views: the map container, toolbar,
 * buttons, texts, lists, layouts for a second order, and a nested RideScreenTimerBinding for the
 * timer part. inflate loads R.layout.ride_screen and hands the root to bind. bind searches for
 * each required id in turn, builds the nested binding from the timer_layout view, and only then
 * calls the private constructor. Every field is final and set once, so a binding describes one
 * inflated hierarchy, and inflating again yields a separate binding with different view objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.button.ProgressButton;
import androidx.fragment.app.FragmentContainerView;
import android.widget.ViewSwitcher;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatButton;
import com.obsazo.taxi.rides.customViews.AvatarView;

/**
 * View binding of layout/ride_screen.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class RideScreenBinding implements ViewBinding {
    /**
     * The ConstraintLayout passed to bind and exposed through getRoot. It is the top of the
     * hierarchy that every other field was found under.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * RecyclerView fields such as this one and labelsList keep whatever the layout set; the
     * binding attaches no adapter.
     */
    @NonNull
    public final RecyclerView addressesList;

    @NonNull
    public final MaterialButton arrivedButton;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final ChatButton chatButton;

    @NonNull
    public final ViewSwitcher chatSwitcher;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final ImageView distanceIcon;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final FrameLayout dividerView;

    /**
     * Typed only as View, as is driverNavigationMapContainerAutobid below, so any widget with this
     * id satisfies bind and callers get just the View API.
     */
    @NonNull
    public final View driverNavigationMapButtonSafety;

    @NonNull
    public final View driverNavigationMapContainerAutobid;

    @NonNull
    public final FrameLayout extraInfoLayout;

    @NonNull
    public final TextView extraInfoText;

    @NonNull
    public final MaterialButton floatingButton;

    @NonNull
    public final FrameLayout footerLayout;

    @NonNull
    public final TextView infoCard;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final RecyclerView labelsList;

    /**
     * Holds the FragmentContainerView only; this binding neither adds nor looks up fragments in
     * it.
     */
    @NonNull
    public final FragmentContainerView mapContainer;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView nextStepImage;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final SwitchCompat onlineSwitch;

    @NonNull
    public final FrameLayout optionsLayout;

    @NonNull
    public final ProgressButton primaryProgressButton;

    @NonNull
    public final MaterialButton refreshButton;

    /**
     * A FrameLayout found among the descendants, so it is a different object from rootView, which
     * must be a ConstraintLayout. getRoot does not return it.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final TextView routeDistanceText;

    @NonNull
    public final TextView secondOrderAddress;

    @NonNull
    public final FrameLayout secondOrderLayout;

    @NonNull
    public final TextView secondOrderPendingAddress;

    @NonNull
    public final FrameLayout secondOrderPendingLayout;

    @NonNull
    public final TextView secondOrderPendingTitle;

    @NonNull
    public final TextView secondOrderTitle;

    @NonNull
    public final ProgressButton startRideButton;

    @NonNull
    public final MaterialButton statusButton;

    @NonNull
    public final FrameLayout surchargeLayout;

    @NonNull
    public final TextView surgeText;

    @NonNull
    public final TextView timerContainer;

    /**
     * Not a view but a second binding that wraps the timer_layout subtree. The views inside that
     * subtree are reached through this object.
     */
    @NonNull
    public final RideScreenTimerBinding timerLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView txtFrom;

    @NonNull
    public final FrameLayout waitingLayout;

    /**
     * Takes the root, then each child in the same order as the field declarations. Many
     * neighbouring parameters share a type such as TextView or FrameLayout, so a reordering
     * mistake would compile and bind the wrong views.
     */
    private RideScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView addressesList, @NonNull MaterialButton arrivedButton, @NonNull AvatarView avatarView, @NonNull TextView badgeText, @NonNull MaterialButton cancelButton, @NonNull ChatButton chatButton, @NonNull ViewSwitcher chatSwitcher, @NonNull TextView commentText, @NonNull ImageView distanceIcon, @NonNull TextView distanceText, @NonNull FrameLayout dividerView, @NonNull View driverNavigationMapButtonSafety, @NonNull View driverNavigationMapContainerAutobid, @NonNull FrameLayout extraInfoLayout, @NonNull TextView extraInfoText, @NonNull MaterialButton floatingButton, @NonNull FrameLayout footerLayout, @NonNull TextView infoCard, @NonNull TextView infoText, @NonNull RecyclerView labelsList, @NonNull FragmentContainerView mapContainer, @NonNull TextView nameText, @NonNull ImageView nextStepImage, @NonNull TextView noteText, @NonNull SwitchCompat onlineSwitch, @NonNull FrameLayout optionsLayout, @NonNull ProgressButton primaryProgressButton, @NonNull MaterialButton refreshButton, @NonNull FrameLayout rootLayout, @NonNull TextView routeDistanceText, @NonNull TextView secondOrderAddress, @NonNull FrameLayout secondOrderLayout, @NonNull TextView secondOrderPendingAddress, @NonNull FrameLayout secondOrderPendingLayout, @NonNull TextView secondOrderPendingTitle, @NonNull TextView secondOrderTitle, @NonNull ProgressButton startRideButton, @NonNull MaterialButton statusButton, @NonNull FrameLayout surchargeLayout, @NonNull TextView surgeText, @NonNull TextView timerContainer, @NonNull RideScreenTimerBinding timerLayout, @NonNull MaterialToolbar toolbar, @NonNull TextView txtFrom, @NonNull FrameLayout waitingLayout) {
        this.rootView = rootView;
        this.addressesList = addressesList;
        this.arrivedButton = arrivedButton;
        this.avatarView = avatarView;
        this.badgeText = badgeText;
        this.cancelButton = cancelButton;
        this.chatButton = chatButton;
        this.chatSwitcher = chatSwitcher;
        this.commentText = commentText;
        this.distanceIcon = distanceIcon;
        this.distanceText = distanceText;
        this.dividerView = dividerView;
        this.driverNavigationMapButtonSafety = driverNavigationMapButtonSafety;
        this.driverNavigationMapContainerAutobid = driverNavigationMapContainerAutobid;
        this.extraInfoLayout = extraInfoLayout;
        this.extraInfoText = extraInfoText;
        this.floatingButton = floatingButton;
        this.footerLayout = footerLayout;
        this.infoCard = infoCard;
        this.infoText = infoText;
        this.labelsList = labelsList;
        this.mapContainer = mapContainer;
        this.nameText = nameText;
        this.nextStepImage = nextStepImage;
        this.noteText = noteText;
        this.onlineSwitch = onlineSwitch;
        this.optionsLayout = optionsLayout;
        this.primaryProgressButton = primaryProgressButton;
        this.refreshButton = refreshButton;
        this.rootLayout = rootLayout;
        this.routeDistanceText = routeDistanceText;
        this.secondOrderAddress = secondOrderAddress;
        this.secondOrderLayout = secondOrderLayout;
        this.secondOrderPendingAddress = secondOrderPendingAddress;
        this.secondOrderPendingLayout = secondOrderPendingLayout;
        this.secondOrderPendingTitle = secondOrderPendingTitle;
        this.secondOrderTitle = secondOrderTitle;
        this.startRideButton = startRideButton;
        this.statusButton = statusButton;
        this.surchargeLayout = surchargeLayout;
        this.surgeText = surgeText;
        this.timerContainer = timerContainer;
        this.timerLayout = timerLayout;
        this.toolbar = toolbar;
        this.txtFrom = txtFrom;
        this.waitingLayout = waitingLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object stored at construction, the same view that bind received, so it is
        // the ancestor of every bound field.
        return rootView;
    }

    @NonNull
    public static RideScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the root's XML layout parameters are not applied until a parent adds
        // it, and no parent receives it here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the ride screen root itself. parent still supplies
        // layout parameters when non-null, and addView below needs it non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ride_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is shared with callers that already hold an inflated ride_screen root, so both
        // entry points apply the same checks.
        return bind(root);
    }

    @NonNull
    public static RideScreenBinding bind(@NonNull View rootView) {
        // id is written inside every lookup call, so whenever a break jumps past the return, it
        // names the lookup that returned null.
        int id;
        // Lookups follow the alphabetical order of the id names, which fixes which id is reported
        // when several are missing. With both cancel_button and toolbar absent, only cancel_button
        // appears in the message.
        missingId: {
            // Searching happens under rootView. If rootView is not a ViewGroup, every lookup
            // returns null and the first one, addresses_list, is reported.
            RecyclerView addressesList = ViewBindings.findChildViewById(rootView, id = R.id.addresses_list);
            if (addressesList == null) {
                break missingId;
            }

            MaterialButton arrivedButton = ViewBindings.findChildViewById(rootView, id = R.id.arrived_button);
            if (arrivedButton == null) {
                break missingId;
            }

            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id = R.id.avatar_view);
            if (avatarView == null) {
                break missingId;
            }

            TextView badgeText = ViewBindings.findChildViewById(rootView, id = R.id.badge_text);
            if (badgeText == null) {
                break missingId;
            }

            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id = R.id.cancel_button);
            if (cancelButton == null) {
                break missingId;
            }

            // The assignment casts to the app view class ChatButton, as it does to AvatarView
            // above. A view of another class under these ids throws ClassCastException rather than
            // breaking out.
            ChatButton chatButton = ViewBindings.findChildViewById(rootView, id = R.id.chat_button);
            if (chatButton == null) {
                break missingId;
            }

            ViewSwitcher chatSwitcher = ViewBindings.findChildViewById(rootView, id = R.id.chat_switcher);
            if (chatSwitcher == null) {
                break missingId;
            }

            TextView commentText = ViewBindings.findChildViewById(rootView, id = R.id.comment_text);
            if (commentText == null) {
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

            FrameLayout dividerView = ViewBindings.findChildViewById(rootView, id = R.id.divider_view);
            if (dividerView == null) {
                break missingId;
            }

            // Because the requested type is View, the assignment cast cannot fail, so a missing id
            // is the only way these two lookups stop bind.
            View driverNavigationMapButtonSafety = ViewBindings.findChildViewById(rootView, id = R.id.driver_navigation_map_button_safety);
            if (driverNavigationMapButtonSafety == null) {
                break missingId;
            }

            View driverNavigationMapContainerAutobid = ViewBindings.findChildViewById(rootView, id = R.id.driver_navigation_map_container_autobid);
            if (driverNavigationMapContainerAutobid == null) {
                break missingId;
            }

            FrameLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id = R.id.extra_info_layout);
            if (extraInfoLayout == null) {
                break missingId;
            }

            TextView extraInfoText = ViewBindings.findChildViewById(rootView, id = R.id.extra_info_text);
            if (extraInfoText == null) {
                break missingId;
            }

            MaterialButton floatingButton = ViewBindings.findChildViewById(rootView, id = R.id.floating_button);
            if (floatingButton == null) {
                break missingId;
            }

            FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id = R.id.footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            TextView infoCard = ViewBindings.findChildViewById(rootView, id = R.id.info_card);
            if (infoCard == null) {
                break missingId;
            }

            TextView infoText = ViewBindings.findChildViewById(rootView, id = R.id.info_text);
            if (infoText == null) {
                break missingId;
            }

            // labels_list is looked up independently of addresses_list, and both must be
            // RecyclerViews.
            RecyclerView labelsList = ViewBindings.findChildViewById(rootView, id = R.id.labels_list);
            if (labelsList == null) {
                break missingId;
            }

            FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id = R.id.map_container);
            if (mapContainer == null) {
                break missingId;
            }

            TextView nameText = ViewBindings.findChildViewById(rootView, id = R.id.name_text);
            if (nameText == null) {
                break missingId;
            }

            ImageView nextStepImage = ViewBindings.findChildViewById(rootView, id = R.id.next_step_image);
            if (nextStepImage == null) {
                break missingId;
            }

            TextView noteText = ViewBindings.findChildViewById(rootView, id = R.id.note_text);
            if (noteText == null) {
                break missingId;
            }

            // SwitchCompat from AppCompat. The binding only stores it, so its checked state is
            // whatever the layout inflated.
            SwitchCompat onlineSwitch = ViewBindings.findChildViewById(rootView, id = R.id.online_switch);
            if (onlineSwitch == null) {
                break missingId;
            }

            FrameLayout optionsLayout = ViewBindings.findChildViewById(rootView, id = R.id.options_layout);
            if (optionsLayout == null) {
                break missingId;
            }

            // primary_progress_button and start_ride_button both need ProgressButton views. They
            // are distinct fields even though they share a type.
            ProgressButton primaryProgressButton = ViewBindings.findChildViewById(rootView, id = R.id.primary_progress_button);
            if (primaryProgressButton == null) {
                break missingId;
            }

            MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id = R.id.refresh_button);
            if (refreshButton == null) {
                break missingId;
            }

            // root_layout is searched among descendants like any other id, so it must sit below
            // the ConstraintLayout root.
            FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id = R.id.root_layout);
            if (rootLayout == null) {
                break missingId;
            }

            TextView routeDistanceText = ViewBindings.findChildViewById(rootView, id = R.id.route_distance_text);
            if (routeDistanceText == null) {
                break missingId;
            }

            // Each second-order id is required on its own, so removing either the pending or the
            // current second-order block from the layout makes bind throw.
            TextView secondOrderAddress = ViewBindings.findChildViewById(rootView, id = R.id.second_order_address);
            if (secondOrderAddress == null) {
                break missingId;
            }

            FrameLayout secondOrderLayout = ViewBindings.findChildViewById(rootView, id = R.id.second_order_layout);
            if (secondOrderLayout == null) {
                break missingId;
            }

            TextView secondOrderPendingAddress = ViewBindings.findChildViewById(rootView, id = R.id.second_order_pending_address);
            if (secondOrderPendingAddress == null) {
                break missingId;
            }

            FrameLayout secondOrderPendingLayout = ViewBindings.findChildViewById(rootView, id = R.id.second_order_pending_layout);
            if (secondOrderPendingLayout == null) {
                break missingId;
            }

            TextView secondOrderPendingTitle = ViewBindings.findChildViewById(rootView, id = R.id.second_order_pending_title);
            if (secondOrderPendingTitle == null) {
                break missingId;
            }

            TextView secondOrderTitle = ViewBindings.findChildViewById(rootView, id = R.id.second_order_title);
            if (secondOrderTitle == null) {
                break missingId;
            }

            ProgressButton startRideButton = ViewBindings.findChildViewById(rootView, id = R.id.start_ride_button);
            if (startRideButton == null) {
                break missingId;
            }

            MaterialButton statusButton = ViewBindings.findChildViewById(rootView, id = R.id.status_button);
            if (statusButton == null) {
                break missingId;
            }

            FrameLayout surchargeLayout = ViewBindings.findChildViewById(rootView, id = R.id.surcharge_layout);
            if (surchargeLayout == null) {
                break missingId;
            }

            TextView surgeText = ViewBindings.findChildViewById(rootView, id = R.id.surge_text);
            if (surgeText == null) {
                break missingId;
            }

            // timer_container is a TextView, distinct from timer_layout below, and both ids are
            // required.
            TextView timerContainer = ViewBindings.findChildViewById(rootView, id = R.id.timer_container);
            if (timerContainer == null) {
                break missingId;
            }

            // Found as a plain View because it is used only as the root handed to
            // RideScreenTimerBinding.bind on the next line.
            View timerLayout = ViewBindings.findChildViewById(rootView, id = R.id.timer_layout);
            if (timerLayout == null) {
                break missingId;
            }
            // The nested bind runs before toolbar, txt_from and waiting_layout are searched, so a
            // failure inside it surfaces first. An exception it throws is not a break, so it
            // leaves this method directly and skips the missing-id handler below.
            RideScreenTimerBinding binding_timerLayout = RideScreenTimerBinding.bind(timerLayout);

            // toolbar must be a MaterialToolbar or a subclass of it; a plain Toolbar under this id
            // fails the assignment cast.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id = R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            TextView txtFrom = ViewBindings.findChildViewById(rootView, id = R.id.txt_from);
            if (txtFrom == null) {
                break missingId;
            }

            FrameLayout waitingLayout = ViewBindings.findChildViewById(rootView, id = R.id.waiting_layout);
            if (waitingLayout == null) {
                break missingId;
            }

            // The cast of rootView runs only here, after all lookups and the nested bind
            // succeeded. The constructor stores the nested binding object, not the raw timer view.
            return new RideScreenBinding((ConstraintLayout) rootView, addressesList, arrivedButton, avatarView, badgeText, cancelButton, chatButton, chatSwitcher, commentText, distanceIcon, distanceText, dividerView, driverNavigationMapButtonSafety, driverNavigationMapContainerAutobid, extraInfoLayout, extraInfoText, floatingButton, footerLayout, infoCard, infoText, labelsList, mapContainer, nameText, nextStepImage, noteText, onlineSwitch, optionsLayout, primaryProgressButton, refreshButton, rootLayout, routeDistanceText, secondOrderAddress, secondOrderLayout, secondOrderPendingAddress, secondOrderPendingLayout, secondOrderPendingTitle, secondOrderTitle, startRideButton, statusButton, surchargeLayout, surgeText, timerContainer, binding_timerLayout, toolbar, txtFrom, waitingLayout);
        }
        // Runs only after a break. getResourceName turns the remembered int id into a name of the
        // form package:id/waiting_layout before the message is built.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException at bind time, so a caller that
        // inflates this layout fails at once instead of finding a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
