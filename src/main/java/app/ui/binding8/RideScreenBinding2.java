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
     * Root of ride_screen typed as ConstraintLayout. bind casts the passed root only after every
     * child is found, so a root of another type throws ClassCastException.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Every field is assigned once, in the private constructor, from a lookup that was checked for
     * null. The constructor is called only from bind, so no field is null on a returned instance.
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
    public final ChatButton chatButton;
    public final FloatingButton callFloatingButton;
    public final LinearLayout statusLayout;
    public final SwitchCompat onlineSwitch;
    public final ViewFlipper contentFlipper;
    public final FragmentContainerView fragmentContainer;
    public final FlexboxLayout tagsLayout;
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
     * This field is a binding, not a view. It wraps the layout included under R.id.footerInfo, and
     * its children are bound by BarrierInfoBinding.bind on the view found under that id.
     */
    public final BarrierInfoBinding footerBinding;
    /**
     * Kept as a plain View with no cast, so any view class carrying this id is accepted.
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
     * No parent is given, so the root gets no layout params from a container and is not attached.
     */
    @NonNull public static RideScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideScreenBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params. When
        // attachToParent is true the view is added afterwards, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.ride_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Arguments are positional, and many share a type: thirteen TextViews, five Buttons, four
     * FrameLayouts. Swapping two of the same type still compiles but binds the wrong view. The
     * order here must match the call at the end of bind.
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

    @NonNull
    public static RideScreenBinding2 bind(@NonNull View root) {
        // Lookups run in field order. The first id not found ends the block and the remaining ids
        // are never checked. If several views are absent, the exception names only the earliest
        // one in this sequence.
        int id = R.id.topBarrier;
        // The do/while(false) runs once. It exists so that break can jump to the error path with
        // id still holding the missing view's id.
        do {
        // The search covers root's descendants, so a view with this id anywhere below the root
        // satisfies it.
        View p0 = ViewBindings.findChildViewById(root, id);
        if (p0 == null) { id = R.id.topBarrier; break; }
        // Barriers and Groups are ConstraintLayout helper views. They need ids in the layout like
        // any other child, or bind fails on them.
        Barrier topBarrier = (Barrier) p0;
        id = R.id.contentFrame;
        View p1 = ViewBindings.findChildViewById(root, id);
        if (p1 == null) { id = R.id.contentFrame; break; }
        FrameLayout contentFrame = (FrameLayout) p1;
        id = R.id.primaryProgressButton;
        View p2 = ViewBindings.findChildViewById(root, id);
        if (p2 == null) { id = R.id.primaryProgressButton; break; }
        // The cast is not checked against the layout. A view with this id but a different class
        // throws ClassCastException instead of the missing-view error.
        ProgressButton primaryProgressButton = (ProgressButton) p2;
        id = R.id.cancelButton;
        View p3 = ViewBindings.findChildViewById(root, id);
        if (p3 == null) { id = R.id.cancelButton; break; }
        Button cancelButton = (Button) p3;
        id = R.id.retryButton;
        View p4 = ViewBindings.findChildViewById(root, id);
        if (p4 == null) { id = R.id.retryButton; break; }
        Button retryButton = (Button) p4;
        id = R.id.confirmButton;
        View p5 = ViewBindings.findChildViewById(root, id);
        if (p5 == null) { id = R.id.confirmButton; break; }
        Button confirmButton = (Button) p5;
        id = R.id.skipButton;
        View p6 = ViewBindings.findChildViewById(root, id);
        if (p6 == null) { id = R.id.skipButton; break; }
        Button skipButton = (Button) p6;
        id = R.id.helpButton;
        View p7 = ViewBindings.findChildViewById(root, id);
        if (p7 == null) { id = R.id.helpButton; break; }
        Button helpButton = (Button) p7;
        id = R.id.logoImage;
        View p8 = ViewBindings.findChildViewById(root, id);
        if (p8 == null) { id = R.id.logoImage; break; }
        ImageView logoImage = (ImageView) p8;
        id = R.id.submitProgressButton;
        View p9 = ViewBindings.findChildViewById(root, id);
        if (p9 == null) { id = R.id.submitProgressButton; break; }
        ProgressButton submitProgressButton = (ProgressButton) p9;
        id = R.id.headerFrame;
        View p10 = ViewBindings.findChildViewById(root, id);
        if (p10 == null) { id = R.id.headerFrame; break; }
        FrameLayout headerFrame = (FrameLayout) p10;
        id = R.id.actionsLayout;
        View p11 = ViewBindings.findChildViewById(root, id);
        if (p11 == null) { id = R.id.actionsLayout; break; }
        LinearLayout actionsLayout = (LinearLayout) p11;
        id = R.id.titleText;
        View p12 = ViewBindings.findChildViewById(root, id);
        if (p12 == null) { id = R.id.titleText; break; }
        TextView titleText = (TextView) p12;
        id = R.id.bottomBarrier;
        View p13 = ViewBindings.findChildViewById(root, id);
        if (p13 == null) { id = R.id.bottomBarrier; break; }
        Barrier bottomBarrier = (Barrier) p13;
        id = R.id.coordinatorLayout;
        View p14 = ViewBindings.findChildViewById(root, id);
        if (p14 == null) { id = R.id.coordinatorLayout; break; }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) p14;
        id = R.id.sheetLayout;
        View p15 = ViewBindings.findChildViewById(root, id);
        if (p15 == null) { id = R.id.sheetLayout; break; }
        LinearLayout sheetLayout = (LinearLayout) p15;
        id = R.id.chatButton;
        View p16 = ViewBindings.findChildViewById(root, id);
        if (p16 == null) { id = R.id.chatButton; break; }
        ChatButton chatButton = (ChatButton) p16;
        id = R.id.callFloatingButton;
        View p17 = ViewBindings.findChildViewById(root, id);
        if (p17 == null) { id = R.id.callFloatingButton; break; }
        FloatingButton callFloatingButton = (FloatingButton) p17;
        id = R.id.statusLayout;
        View p18 = ViewBindings.findChildViewById(root, id);
        if (p18 == null) { id = R.id.statusLayout; break; }
        LinearLayout statusLayout = (LinearLayout) p18;
        id = R.id.onlineSwitch;
        View p19 = ViewBindings.findChildViewById(root, id);
        if (p19 == null) { id = R.id.onlineSwitch; break; }
        SwitchCompat onlineSwitch = (SwitchCompat) p19;
        id = R.id.contentFlipper;
        View p20 = ViewBindings.findChildViewById(root, id);
        if (p20 == null) { id = R.id.contentFlipper; break; }
        ViewFlipper contentFlipper = (ViewFlipper) p20;
        id = R.id.fragmentContainer;
        View p21 = ViewBindings.findChildViewById(root, id);
        if (p21 == null) { id = R.id.fragmentContainer; break; }
        FragmentContainerView fragmentContainer = (FragmentContainerView) p21;
        id = R.id.tagsLayout;
        View p22 = ViewBindings.findChildViewById(root, id);
        if (p22 == null) { id = R.id.tagsLayout; break; }
        FlexboxLayout tagsLayout = (FlexboxLayout) p22;
        id = R.id.detailsGroup;
        View p23 = ViewBindings.findChildViewById(root, id);
        if (p23 == null) { id = R.id.detailsGroup; break; }
        Group detailsGroup = (Group) p23;
        id = R.id.priceGroup;
        View p24 = ViewBindings.findChildViewById(root, id);
        if (p24 == null) { id = R.id.priceGroup; break; }
        Group priceGroup = (Group) p24;
        id = R.id.extraGroup;
        View p25 = ViewBindings.findChildViewById(root, id);
        if (p25 == null) { id = R.id.extraGroup; break; }
        Group extraGroup = (Group) p25;
        id = R.id.driverPhotoImage;
        View p26 = ViewBindings.findChildViewById(root, id);
        if (p26 == null) { id = R.id.driverPhotoImage; break; }
        ImageView driverPhotoImage = (ImageView) p26;
        id = R.id.carImage;
        View p27 = ViewBindings.findChildViewById(root, id);
        if (p27 == null) { id = R.id.carImage; break; }
        ImageView carImage = (ImageView) p27;
        id = R.id.avatarView;
        View p28 = ViewBindings.findChildViewById(root, id);
        if (p28 == null) { id = R.id.avatarView; break; }
        AvatarView avatarView = (AvatarView) p28;
        id = R.id.statusIcon;
        View p29 = ViewBindings.findChildViewById(root, id);
        if (p29 == null) { id = R.id.statusIcon; break; }
        ImageView statusIcon = (ImageView) p29;
        id = R.id.optionsRecycler;
        View p30 = ViewBindings.findChildViewById(root, id);
        if (p30 == null) { id = R.id.optionsRecycler; break; }
        RecyclerView optionsRecycler = (RecyclerView) p30;
        id = R.id.mapFrame;
        View p31 = ViewBindings.findChildViewById(root, id);
        if (p31 == null) { id = R.id.mapFrame; break; }
        FrameLayout mapFrame = (FrameLayout) p31;
        // The lookup uses the include's id, footerInfo, not the field name. That id becomes the id
        // of the included layout's root.
        id = R.id.footerInfo;
        View p32 = ViewBindings.findChildViewById(root, id);
        if (p32 == null) { id = R.id.footerInfo; break; }
        // The nested binding is built before the remaining lookups. If a later id is missing, it
        // is discarded along with everything else and bind throws.
        BarrierInfoBinding footerBinding = BarrierInfoBinding.bind(p32);
        id = R.id.dividerView;
        View p33 = ViewBindings.findChildViewById(root, id);
        if (p33 == null) { id = R.id.dividerView; break; }
        View dividerView = p33;
        id = R.id.fabButton;
        View p34 = ViewBindings.findChildViewById(root, id);
        if (p34 == null) { id = R.id.fabButton; break; }
        FloatingButton fabButton = (FloatingButton) p34;
        id = R.id.toolbar;
        View p35 = ViewBindings.findChildViewById(root, id);
        if (p35 == null) { id = R.id.toolbar; break; }
        Toolbar toolbar = (Toolbar) p35;
        id = R.id.scrollView;
        View p36 = ViewBindings.findChildViewById(root, id);
        if (p36 == null) { id = R.id.scrollView; break; }
        NestedScrollView scrollView = (NestedScrollView) p36;
        id = R.id.bottomFrame;
        View p37 = ViewBindings.findChildViewById(root, id);
        if (p37 == null) { id = R.id.bottomFrame; break; }
        FrameLayout bottomFrame = (FrameLayout) p37;
        id = R.id.infoCard;
        View p38 = ViewBindings.findChildViewById(root, id);
        if (p38 == null) { id = R.id.infoCard; break; }
        CardView infoCard = (CardView) p38;
        id = R.id.historyRecycler;
        View p39 = ViewBindings.findChildViewById(root, id);
        if (p39 == null) { id = R.id.historyRecycler; break; }
        RecyclerView historyRecycler = (RecyclerView) p39;
        id = R.id.promoLayout;
        View p40 = ViewBindings.findChildViewById(root, id);
        if (p40 == null) { id = R.id.promoLayout; break; }
        ConstraintLayout promoLayout = (ConstraintLayout) p40;
        id = R.id.footerLayout;
        View p41 = ViewBindings.findChildViewById(root, id);
        if (p41 == null) { id = R.id.footerLayout; break; }
        LinearLayout footerLayout = (LinearLayout) p41;
        id = R.id.durationText;
        View p42 = ViewBindings.findChildViewById(root, id);
        if (p42 == null) { id = R.id.durationText; break; }
        TextView durationText = (TextView) p42;
        id = R.id.distanceText;
        View p43 = ViewBindings.findChildViewById(root, id);
        if (p43 == null) { id = R.id.distanceText; break; }
        TextView distanceText = (TextView) p43;
        id = R.id.timeText;
        View p44 = ViewBindings.findChildViewById(root, id);
        if (p44 == null) { id = R.id.timeText; break; }
        TextView timeText = (TextView) p44;
        id = R.id.etaText;
        View p45 = ViewBindings.findChildViewById(root, id);
        if (p45 == null) { id = R.id.etaText; break; }
        TextView etaText = (TextView) p45;
        id = R.id.addressText;
        View p46 = ViewBindings.findChildViewById(root, id);
        if (p46 == null) { id = R.id.addressText; break; }
        TextView addressText = (TextView) p46;
        id = R.id.nameText;
        View p47 = ViewBindings.findChildViewById(root, id);
        if (p47 == null) { id = R.id.nameText; break; }
        TextView nameText = (TextView) p47;
        id = R.id.ratingText;
        View p48 = ViewBindings.findChildViewById(root, id);
        if (p48 == null) { id = R.id.ratingText; break; }
        TextView ratingText = (TextView) p48;
        id = R.id.carText;
        View p49 = ViewBindings.findChildViewById(root, id);
        if (p49 == null) { id = R.id.carText; break; }
        TextView carText = (TextView) p49;
        id = R.id.plateText;
        View p50 = ViewBindings.findChildViewById(root, id);
        if (p50 == null) { id = R.id.plateText; break; }
        TextView plateText = (TextView) p50;
        id = R.id.fareText;
        View p51 = ViewBindings.findChildViewById(root, id);
        if (p51 == null) { id = R.id.fareText; break; }
        TextView fareText = (TextView) p51;
        id = R.id.surgeText;
        View p52 = ViewBindings.findChildViewById(root, id);
        if (p52 == null) { id = R.id.surgeText; break; }
        TextView surgeText = (TextView) p52;
        id = R.id.noteText;
        View p53 = ViewBindings.findChildViewById(root, id);
        if (p53 == null) { id = R.id.noteText; break; }
        TextView noteText = (TextView) p53;
        // Reached only when all 54 child lookups succeeded. Only here is root cast to
        // ConstraintLayout.
        return new RideScreenBinding2((ConstraintLayout) root, topBarrier, contentFrame, primaryProgressButton, cancelButton, retryButton, confirmButton, skipButton, helpButton, logoImage, submitProgressButton, headerFrame, actionsLayout, titleText, bottomBarrier, coordinatorLayout, sheetLayout, chatButton, callFloatingButton, statusLayout, onlineSwitch, contentFlipper, fragmentContainer, tagsLayout, detailsGroup, priceGroup, extraGroup, driverPhotoImage, carImage, avatarView, statusIcon, optionsRecycler, mapFrame, footerBinding, dividerView, fabButton, toolbar, scrollView, bottomFrame, infoCard, historyRecycler, promoLayout, footerLayout, durationText, distanceText, timeText, etaText, addressText, nameText, ratingText, carText, plateText, fareText, surgeText, noteText);
    } while (false);

        // Uses the root's resources to turn the numeric id into package:type/entry. For a missing
        // noteText, the message ends in ":id/noteText", preceded by the package name.
        String missingId = root.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the name, so a missing view fails at bind time
        // instead of at the first use of a field.
        throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Covariant return, so callers get a ConstraintLayout without casting. It is the same object
     * that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
