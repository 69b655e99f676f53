/*
 * Binds the ride screen layout. Inflate creates the view tree, and bind walks a fixed sequence of
 * 54 child lookups, one per public field, then passes them all to the private constructor with the
 * root cast to ConstraintLayout. The lookups run in field order, so the first absent ID stops the
 * walk, nothing after it is searched, and that ID is reported by resource name in a
 * NullPointerException. The footer entry is handed to BarrierInfoBinding.bind, so callers reach
 * its children through a nested binding. An instance holds only final references and does no work
 * of its own.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.button.FloatingButton;
import com.obsazo.taxi.rides.core.ui.button.ProgressButton;
import com.obsazo.taxi.rides.customViews.AvatarView;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatButton;
import com.google.android.flexbox.FlexboxLayout;

/** View Binding для ride_screen.xml */
public final class RideScreenBinding2 implements ViewBinding {

    /**
     * Root of the inflated tree, exposed only through getRoot. bind casts the passed view to
     * ConstraintLayout, so a root of another type fails with ClassCastException, but only after
     * every child lookup has succeeded.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Every public field below is assigned exactly once in the constructor. Each is non-null by
     * construction, because bind breaks out and throws before reaching the constructor whenever a
     * lookup returns null.
     */
    public final Barrier topBarrier;
    public final FrameLayout contentFrame;
    public final ProgressButton primaryProgressButton;
    public final Button cancelButton;
    public final Button retryButton;
    public final Button confirmButton;
    public final Button skipButton;
    public final Button helpButton;
    public final ImageView logoImage;
    public final ProgressButton submitProgressButton;
    public final FrameLayout headerFrame;
    public final LinearLayout actionsLayout;
    public final TextView titleText;
    public final Barrier bottomBarrier;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout sheetLayout;
    /**
     * ChatButton, FloatingButton, ProgressButton and AvatarView are app view classes. The lookup
     * for each checks only that the view found under its ID is of that class.
     */
    public final ChatButton chatButton;
    public final FloatingButton callFloatingButton;
    public final LinearLayout statusLayout;
    public final SwitchCompat onlineSwitch;
    public final ViewFlipper contentFlipper;
    public final FragmentContainerView fragmentContainer;
    public final FlexboxLayout tagsLayout;
    /**
     * Group and Barrier are ConstraintLayout helpers, but they are still views with IDs. The same
     * child lookup finds them, and a missing one fails the bind like any other view.
     */
    public final Group detailsGroup;
    public final Group priceGroup;
    public final Group extraGroup;
    public final ImageView driverPhotoImage;
    public final ImageView carImage;
    public final AvatarView avatarView;
    public final ImageView statusIcon;
    public final RecyclerView optionsRecycler;
    public final FrameLayout mapFrame;
    /**
     * This field holds a nested binding for the footer rather than a view, and callers reach the
     * footer's children through it. bind builds it from the view found under R.id.footerInfo.
     */
    public final BarrierInfoBinding footerBinding;
    /**
     * Typed as plain View, so the lookup accepts any view class under this ID. Callers get no
     * widget-specific methods without a cast.
     */
    public final View dividerView;
    public final FloatingButton fabButton;
    public final Toolbar toolbar;
    public final NestedScrollView scrollView;
    public final FrameLayout bottomFrame;
    public final CardView infoCard;
    public final RecyclerView historyRecycler;
    public final ConstraintLayout promoLayout;
    public final LinearLayout footerLayout;
    public final TextView durationText;
    public final TextView distanceText;
    public final TextView timeText;
    public final TextView etaText;
    public final TextView addressText;
    public final TextView nameText;
    public final TextView ratingText;
    public final TextView carText;
    public final TextView plateText;
    public final TextView fareText;
    public final TextView surgeText;
    public final TextView noteText;


    /**
     * Convenience overload with no parent. The layout is inflated without parent layout params and
     * is not attached to anything.
     */
    @NonNull public static RideScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates ride_screen and binds it. When attachToParent is true, parent must be non-null
     * because addView is called on it.
     */
    @NonNull
    public static RideScreenBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps the returned view as the layout's own root, which
        // bind needs for its ConstraintLayout cast. With true, the inflater would return parent
        // instead.
        View root = inflater.inflate(R.layout.ride_screen, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws, the inflated view stays added
            // to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only bind calls this constructor. Its 55 parameters follow the field order, and swapping two
     * arguments of the same type, such as two Buttons or two TextViews, would still compile but
     * bind the wrong views.
     */
    private RideScreenBinding2(ConstraintLayout rootLayout, Barrier topBarrier, FrameLayout contentFrame, ProgressButton primaryProgressButton, Button cancelButton, Button retryButton, Button confirmButton, Button skipButton, Button helpButton, ImageView logoImage, ProgressButton submitProgressButton, FrameLayout headerFrame, LinearLayout actionsLayout, TextView titleText, Barrier bottomBarrier, CoordinatorLayout coordinatorLayout, LinearLayout sheetLayout, ChatButton chatButton, FloatingButton callFloatingButton, LinearLayout statusLayout, SwitchCompat onlineSwitch, ViewFlipper contentFlipper, FragmentContainerView fragmentContainer, FlexboxLayout tagsLayout, Group detailsGroup, Group priceGroup, Group extraGroup, ImageView driverPhotoImage, ImageView carImage, AvatarView avatarView, ImageView statusIcon, RecyclerView optionsRecycler, FrameLayout mapFrame, BarrierInfoBinding footerBinding, View dividerView, FloatingButton fabButton, Toolbar toolbar, NestedScrollView scrollView, FrameLayout bottomFrame, CardView infoCard, RecyclerView historyRecycler, ConstraintLayout promoLayout, LinearLayout footerLayout, TextView durationText, TextView distanceText, TextView timeText, TextView etaText, TextView addressText, TextView nameText, TextView ratingText, TextView carText, TextView plateText, TextView fareText, TextView surgeText, TextView noteText) {
        this.rootLayout = rootLayout;
        this.topBarrier = topBarrier;
        this.contentFrame = contentFrame;
        this.primaryProgressButton = primaryProgressButton;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.confirmButton = confirmButton;
        this.skipButton = skipButton;
        this.helpButton = helpButton;
        this.logoImage = logoImage;
        this.submitProgressButton = submitProgressButton;
        this.headerFrame = headerFrame;
        this.actionsLayout = actionsLayout;
        this.titleText = titleText;
        this.bottomBarrier = bottomBarrier;
        this.coordinatorLayout = coordinatorLayout;
        this.sheetLayout = sheetLayout;
        this.chatButton = chatButton;
        this.callFloatingButton = callFloatingButton;
        this.statusLayout = statusLayout;
        this.onlineSwitch = onlineSwitch;
        this.contentFlipper = contentFlipper;
        this.fragmentContainer = fragmentContainer;
        this.tagsLayout = tagsLayout;
        this.detailsGroup = detailsGroup;
        this.priceGroup = priceGroup;
        this.extraGroup = extraGroup;
        this.driverPhotoImage = driverPhotoImage;
        this.carImage = carImage;
        this.avatarView = avatarView;
        this.statusIcon = statusIcon;
        this.optionsRecycler = optionsRecycler;
        this.mapFrame = mapFrame;
        this.footerBinding = footerBinding;
        this.dividerView = dividerView;
        this.fabButton = fabButton;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.bottomFrame = bottomFrame;
        this.infoCard = infoCard;
        this.historyRecycler = historyRecycler;
        this.promoLayout = promoLayout;
        this.footerLayout = footerLayout;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.timeText = timeText;
        this.etaText = etaText;
        this.addressText = addressText;
        this.nameText = nameText;
        this.ratingText = ratingText;
        this.carText = carText;
        this.plateText = plateText;
        this.fareText = fareText;
        this.surgeText = surgeText;
        this.noteText = noteText;
    }

    /**
     * Looks up every required child under root in declaration order and returns the binding only
     * if all are found. For example, if cancelButton is absent, the walk finds topBarrier,
     * contentFrame and primaryProgressButton, sets id to R.id.cancelButton, gets null and breaks.
     * The thrown message then ends with that ID's resource name, of the form
     * package:id/cancelButton.
     */
    @NonNull
    public static RideScreenBinding2 bind(@NonNull View root) {
        // id starts at the first lookup's ID and is advanced before each later lookup. At any
        // break, it names the view that just came back null.
        int id = R.id.topBarrier;
        // This loop runs at most once and serves only as a block that break can leave. Falling out
        // of it means a lookup failed, because success returns from inside.
        do {
        // findChildViewById searches the views under root, not root itself, and returns null when
        // no view has the ID. Its generic result is cast to the variable's type, so a view of the
        // wrong class fails here with ClassCastException rather than yielding null.
        Barrier topBarrier = ViewBindings.findChildViewById(root, id);
        // Each null check sets id to the ID just searched before breaking. This keeps the reported
        // name tied to the view that was not found.
        if (topBarrier == null) { id = R.id.topBarrier; break; }
        id = R.id.contentFrame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
        if (contentFrame == null) { id = R.id.contentFrame; break; }
        id = R.id.primaryProgressButton;
        ProgressButton primaryProgressButton = ViewBindings.findChildViewById(root, id);
        if (primaryProgressButton == null) { id = R.id.primaryProgressButton; break; }
        id = R.id.cancelButton;
        Button cancelButton = ViewBindings.findChildViewById(root, id);
        if (cancelButton == null) { id = R.id.cancelButton; break; }
        id = R.id.retryButton;
        Button retryButton = ViewBindings.findChildViewById(root, id);
        if (retryButton == null) { id = R.id.retryButton; break; }
        id = R.id.confirmButton;
        Button confirmButton = ViewBindings.findChildViewById(root, id);
        if (confirmButton == null) { id = R.id.confirmButton; break; }
        id = R.id.skipButton;
        Button skipButton = ViewBindings.findChildViewById(root, id);
        if (skipButton == null) { id = R.id.skipButton; break; }
        id = R.id.helpButton;
        Button helpButton = ViewBindings.findChildViewById(root, id);
        if (helpButton == null) { id = R.id.helpButton; break; }
        id = R.id.logoImage;
        ImageView logoImage = ViewBindings.findChildViewById(root, id);
        if (logoImage == null) { id = R.id.logoImage; break; }
        id = R.id.submitProgressButton;
        ProgressButton submitProgressButton = ViewBindings.findChildViewById(root, id);
        if (submitProgressButton == null) { id = R.id.submitProgressButton; break; }
        id = R.id.headerFrame;
        FrameLayout headerFrame = ViewBindings.findChildViewById(root, id);
        if (headerFrame == null) { id = R.id.headerFrame; break; }
        id = R.id.actionsLayout;
        LinearLayout actionsLayout = ViewBindings.findChildViewById(root, id);
        if (actionsLayout == null) { id = R.id.actionsLayout; break; }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) { id = R.id.titleText; break; }
        id = R.id.bottomBarrier;
        Barrier bottomBarrier = ViewBindings.findChildViewById(root, id);
        if (bottomBarrier == null) { id = R.id.bottomBarrier; break; }
        id = R.id.coordinatorLayout;
        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(root, id);
        if (coordinatorLayout == null) { id = R.id.coordinatorLayout; break; }
        id = R.id.sheetLayout;
        LinearLayout sheetLayout = ViewBindings.findChildViewById(root, id);
        if (sheetLayout == null) { id = R.id.sheetLayout; break; }
        id = R.id.chatButton;
        ChatButton chatButton = ViewBindings.findChildViewById(root, id);
        if (chatButton == null) { id = R.id.chatButton; break; }
        id = R.id.callFloatingButton;
        FloatingButton callFloatingButton = ViewBindings.findChildViewById(root, id);
        if (callFloatingButton == null) { id = R.id.callFloatingButton; break; }
        id = R.id.statusLayout;
        LinearLayout statusLayout = ViewBindings.findChildViewById(root, id);
        if (statusLayout == null) { id = R.id.statusLayout; break; }
        id = R.id.onlineSwitch;
        SwitchCompat onlineSwitch = ViewBindings.findChildViewById(root, id);
        if (onlineSwitch == null) { id = R.id.onlineSwitch; break; }
        id = R.id.contentFlipper;
        ViewFlipper contentFlipper = ViewBindings.findChildViewById(root, id);
        if (contentFlipper == null) { id = R.id.contentFlipper; break; }
        id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(root, id);
        if (fragmentContainer == null) { id = R.id.fragmentContainer; break; }
        id = R.id.tagsLayout;
        FlexboxLayout tagsLayout = ViewBindings.findChildViewById(root, id);
        if (tagsLayout == null) { id = R.id.tagsLayout; break; }
        id = R.id.detailsGroup;
        Group detailsGroup = ViewBindings.findChildViewById(root, id);
        if (detailsGroup == null) { id = R.id.detailsGroup; break; }
        id = R.id.priceGroup;
        Group priceGroup = ViewBindings.findChildViewById(root, id);
        if (priceGroup == null) { id = R.id.priceGroup; break; }
        id = R.id.extraGroup;
        Group extraGroup = ViewBindings.findChildViewById(root, id);
        if (extraGroup == null) { id = R.id.extraGroup; break; }
        id = R.id.driverPhotoImage;
        ImageView driverPhotoImage = ViewBindings.findChildViewById(root, id);
        if (driverPhotoImage == null) { id = R.id.driverPhotoImage; break; }
        id = R.id.carImage;
        ImageView carImage = ViewBindings.findChildViewById(root, id);
        if (carImage == null) { id = R.id.carImage; break; }
        id = R.id.avatarView;
        AvatarView avatarView = ViewBindings.findChildViewById(root, id);
        if (avatarView == null) { id = R.id.avatarView; break; }
        id = R.id.statusIcon;
        ImageView statusIcon = ViewBindings.findChildViewById(root, id);
        if (statusIcon == null) { id = R.id.statusIcon; break; }
        id = R.id.optionsRecycler;
        RecyclerView optionsRecycler = ViewBindings.findChildViewById(root, id);
        if (optionsRecycler == null) { id = R.id.optionsRecycler; break; }
        id = R.id.mapFrame;
        FrameLayout mapFrame = ViewBindings.findChildViewById(root, id);
        if (mapFrame == null) { id = R.id.mapFrame; break; }
        // The footer is fetched as a plain View and, like every other entry, must exist before it
        // is wrapped.
        id = R.id.footerInfo;
        View footerView = ViewBindings.findChildViewById(root, id);
        if (footerView == null) { id = R.id.footerInfo; break; }
        // BarrierInfoBinding.bind runs inside the walk, so anything it throws leaves bind
        // directly, without the missing-ID message below. The lookups after it run only once it
        // returns.
        BarrierInfoBinding footerBinding = BarrierInfoBinding.bind(footerView);
        // From here, the walk resumes with plain lookups. dividerView accepts any View subclass.
        id = R.id.dividerView;
        View dividerView = ViewBindings.findChildViewById(root, id);
        if (dividerView == null) { id = R.id.dividerView; break; }
        id = R.id.fabButton;
        FloatingButton fabButton = ViewBindings.findChildViewById(root, id);
        if (fabButton == null) { id = R.id.fabButton; break; }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) { id = R.id.toolbar; break; }
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
        if (scrollView == null) { id = R.id.scrollView; break; }
        id = R.id.bottomFrame;
        FrameLayout bottomFrame = ViewBindings.findChildViewById(root, id);
        if (bottomFrame == null) { id = R.id.bottomFrame; break; }
        id = R.id.infoCard;
        CardView infoCard = ViewBindings.findChildViewById(root, id);
        if (infoCard == null) { id = R.id.infoCard; break; }
        id = R.id.historyRecycler;
        RecyclerView historyRecycler = ViewBindings.findChildViewById(root, id);
        if (historyRecycler == null) { id = R.id.historyRecycler; break; }
        id = R.id.promoLayout;
        ConstraintLayout promoLayout = ViewBindings.findChildViewById(root, id);
        if (promoLayout == null) { id = R.id.promoLayout; break; }
        id = R.id.footerLayout;
        LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
        if (footerLayout == null) { id = R.id.footerLayout; break; }
        // The TextView lookups that follow share one type, so only their IDs decide which field
        // each view lands in.
        id = R.id.durationText;
        TextView durationText = ViewBindings.findChildViewById(root, id);
        if (durationText == null) { id = R.id.durationText; break; }
        id = R.id.distanceText;
        TextView distanceText = ViewBindings.findChildViewById(root, id);
        if (distanceText == null) { id = R.id.distanceText; break; }
        id = R.id.timeText;
        TextView timeText = ViewBindings.findChildViewById(root, id);
        if (timeText == null) { id = R.id.timeText; break; }
        id = R.id.etaText;
        TextView etaText = ViewBindings.findChildViewById(root, id);
        if (etaText == null) { id = R.id.etaText; break; }
        id = R.id.addressText;
        TextView addressText = ViewBindings.findChildViewById(root, id);
        if (addressText == null) { id = R.id.addressText; break; }
        id = R.id.nameText;
        TextView nameText = ViewBindings.findChildViewById(root, id);
        if (nameText == null) { id = R.id.nameText; break; }
        id = R.id.ratingText;
        TextView ratingText = ViewBindings.findChildViewById(root, id);
        if (ratingText == null) { id = R.id.ratingText; break; }
        id = R.id.carText;
        TextView carText = ViewBindings.findChildViewById(root, id);
        if (carText == null) { id = R.id.carText; break; }
        id = R.id.plateText;
        TextView plateText = ViewBindings.findChildViewById(root, id);
        if (plateText == null) { id = R.id.plateText; break; }
        id = R.id.fareText;
        TextView fareText = ViewBindings.findChildViewById(root, id);
        if (fareText == null) { id = R.id.fareText; break; }
        id = R.id.surgeText;
        TextView surgeText = ViewBindings.findChildViewById(root, id);
        if (surgeText == null) { id = R.id.surgeText; break; }
        id = R.id.noteText;
        TextView noteText = ViewBindings.findChildViewById(root, id);
        // noteText is the last required view. Passing this check means all 54 lookups succeeded.
        if (noteText == null) { id = R.id.noteText; break; }
        // The root is cast only here, after every child is found. The arguments must stay in
        // constructor order.
        return new RideScreenBinding2((ConstraintLayout) root, topBarrier, contentFrame, primaryProgressButton, cancelButton, retryButton, confirmButton, skipButton, helpButton, logoImage, submitProgressButton, headerFrame, actionsLayout, titleText, bottomBarrier, coordinatorLayout, sheetLayout, chatButton, callFloatingButton, statusLayout, onlineSwitch, contentFlipper, fragmentContainer, tagsLayout, detailsGroup, priceGroup, extraGroup, driverPhotoImage, carImage, avatarView, statusIcon, optionsRecycler, mapFrame, footerBinding, dividerView, fabButton, toolbar, scrollView, bottomFrame, infoCard, historyRecycler, promoLayout, footerLayout, durationText, distanceText, timeText, etaText, addressText, nameText, ratingText, carText, plateText, fareText, surgeText, noteText);
    } while (false);

        // Reached only through break. getResourceName turns the stored integer ID into its full
        // resource name, and it throws Resources.NotFoundException itself if the ID is unknown to
        // the resources.
        String missingId = root.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException to match the null lookup. Callers
        // that want to recover must catch that type.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root stored at bind time. The covariant ConstraintLayout return type lets
     * callers use it without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
