/*
 * Gives typed access to the order-form screen: a map fragment with a pin, map and regular banners,
 * floating buttons for zoom and location, a loading animation, a Compose host, a scroll area and a
 * landing-point picker, all under a ProtectionLayout root. inflate creates the layout and passes
 * it to bind. bind resolves eighteen children in a fixed order, casts the root and builds the
 * binding only when every child is found. The first missing id ends the chain with a
 * NullPointerException naming it.
 */
package app.ui.bindings;

import app.screens.LayoutIds;
import app.screens.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.insets.ProtectionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obsazo.taxi.rides.city.passenger.order_form.ui.banner.MapBannerView;
import com.obsazo.taxi.rides.core.ui.banner.BannerView;
import com.obsazo.taxi.rides.core.ui.button.FloatingButton;
import com.obsazo.taxi.rides.feature.autocomplete.ui.fixed_landing_point_picker.FixedLandingPointPickerView;
import com.obsazo.taxi.rides.map_elements.pin.PinViewV2;

/**
 * Binding класс для экрана формы заказа с картой.
 */
public final class OrderFormScreenBinding implements ViewBinding {
    /**
     * The root is stored here and again in insetsLayout; bind passes the same ProtectionLayout to
     * both, and getRoot returns this one.
     */
    @NonNull
    private final ProtectionLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FixedLandingPointPickerView landingPointPicker;

    @NonNull
    public final FloatingButton locationFab;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final FloatingButton zoomInButton;

    @NonNull
    public final FloatingButton zoomOutButton;

    @NonNull
    public final FloatingButton myLocationButton;

    @NonNull
    public final FloatingButton recenterButton;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final FragmentContainerView mapFragment;

    @NonNull
    public final PinViewV2 pinView;

    /**
     * Same object as the private rootView, exposed publicly so callers can reach the
     * ProtectionLayout without calling getRoot.
     */
    @NonNull
    public final ProtectionLayout insetsLayout;

    @NonNull
    public final MapBannerView mapBanner;

    /**
     * Creates a detached screen; the caller adds getRoot() to a hierarchy itself.
     */
    @NonNull
    public static OrderFormScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return OrderFormScreenBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFormScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; attaching happens manually below, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.orderFormScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any view missing from the inflated layout makes this call throw, so a layout change that
        // drops or renames one of the eighteen ids breaks inflate as well as bind.
        return OrderFormScreenBinding.bind(root);
    }

    @NonNull
    public static OrderFormScreenBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, and the error at the end reads it, so each step must set
        // id before its lookup for the message to name the right view.
        int id;
        id = ViewIds.composeView;
        // findChildViewById is generic, so assignment casts the found view to ComposeView; an id
        // pointing at a view of another type throws ClassCastException instead of reaching the
        // missing-view error.
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView != null) {
            id = ViewIds.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer != null) {
                id = ViewIds.bannerView;
                BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
                if (bannerView != null) {
                    id = ViewIds.leftFrame;
                    FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
                    if (leftFrame != null) {
                        id = ViewIds.rightFrame;
                        FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
                        if (rightFrame != null) {
                            id = ViewIds.scrollView;
                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = ViewIds.landingPointPicker;
                                FixedLandingPointPickerView landingPointPicker = ViewBindings.findChildViewById(rootView, id);
                                if (landingPointPicker != null) {
                                    id = ViewIds.locationFab;
                                    FloatingButton locationFab = ViewBindings.findChildViewById(rootView, id);
                                    if (locationFab != null) {
                                        id = ViewIds.loadingAnimation;
                                        LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
                                        if (loadingAnimation != null) {
                                            id = ViewIds.zoomInButton;
                                            // The four FloatingButton lookups differ only by id;
                                            // swapping two ids still compiles and binds without
                                            // error but wires each field to the wrong button.
                                            FloatingButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
                                            if (zoomInButton != null) {
                                                id = ViewIds.zoomOutButton;
                                                FloatingButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
                                                if (zoomOutButton != null) {
                                                    id = ViewIds.myLocationButton;
                                                    FloatingButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
                                                    if (myLocationButton != null) {
                                                        id = ViewIds.recenterButton;
                                                        FloatingButton recenterButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (recenterButton != null) {
                                                            // The coordinator and constraint container are
                                                            // checked late, so a layout lacking them is reported
                                                            // only after all the floating buttons are found.
                                                            id = ViewIds.coordinator;
                                                            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
                                                            if (coordinator != null) {
                                                                id = ViewIds.constraintContainer;
                                                                ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (constraintContainer != null) {
                                                                    id = ViewIds.mapFragment;
                                                                    // Like fragmentContainer, the map is bound only as
                                                                    // its FragmentContainerView host; no fragment inside
                                                                    // it is resolved here.
                                                                    FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
                                                                    if (mapFragment != null) {
                                                                        id = ViewIds.pinView;
                                                                        // pinView is the last child checked before the root
                                                                        // cast.
                                                                        PinViewV2 pinView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (pinView != null) {
                                                                            // The root is cast only after seventeen children are
                                                                            // found, so a wrong root type shows up as
                                                                            // ClassCastException only when those exist;
                                                                            // otherwise the missing-view error comes first.
                                                                            ProtectionLayout root = (ProtectionLayout) rootView;
                                                                            id = ViewIds.mapBanner;
                                                                            // mapBanner is the last lookup, so it is reported
                                                                            // missing only when every other view is present.
                                                                            MapBannerView mapBanner = ViewBindings.findChildViewById(rootView, id);
                                                                            if (mapBanner != null) {
                                                                                // root appears twice in this argument list, filling
                                                                                // both the private rootView and the public
                                                                                // insetsLayout.
                                                                                return new OrderFormScreenBinding(
                                                                                        root,
                                                                                        composeView,
                                                                                        fragmentContainer,
                                                                                        bannerView,
                                                                                        leftFrame,
                                                                                        rightFrame,
                                                                                        scrollView,
                                                                                        landingPointPicker,
                                                                                        locationFab,
                                                                                        loadingAnimation,
                                                                                        zoomInButton,
                                                                                        zoomOutButton,
                                                                                        myLocationButton,
                                                                                        recenterButton,
                                                                                        coordinator,
                                                                                        constraintContainer,
                                                                                        mapFragment,
                                                                                        pinView,
                                                                                        root,
                                                                                        mapBanner);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all eighteen lookups; id holds the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Parameter order matches the argument list in bind; the first and the second-to-last
     * parameters receive the same view.
     */
    private OrderFormScreenBinding(@NonNull ProtectionLayout rootView,
            @NonNull ComposeView composeView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull BannerView bannerView,
            @NonNull FrameLayout leftFrame,
            @NonNull FrameLayout rightFrame,
            @NonNull NestedScrollView scrollView,
            @NonNull FixedLandingPointPickerView landingPointPicker,
            @NonNull FloatingButton locationFab,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull FloatingButton zoomInButton,
            @NonNull FloatingButton zoomOutButton,
            @NonNull FloatingButton myLocationButton,
            @NonNull FloatingButton recenterButton,
            @NonNull CoordinatorLayout coordinator,
            @NonNull ConstraintLayout constraintContainer,
            @NonNull FragmentContainerView mapFragment,
            @NonNull PinViewV2 pinView,
            @NonNull ProtectionLayout root,
            @NonNull MapBannerView mapBanner) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.fragmentContainer = fragmentContainer;
        this.bannerView = bannerView;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.scrollView = scrollView;
        this.landingPointPicker = landingPointPicker;
        this.locationFab = locationFab;
        this.loadingAnimation = loadingAnimation;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.myLocationButton = myLocationButton;
        this.recenterButton = recenterButton;
        this.coordinator = coordinator;
        this.constraintContainer = constraintContainer;
        this.mapFragment = mapFragment;
        this.pinView = pinView;
        // The root parameter lands in insetsLayout, not in rootView, which takes the first
        // parameter.
        this.insetsLayout = root;
        this.mapBanner = mapBanner;
    }

    @Override
    @NonNull
    public ProtectionLayout getRoot() {
        // Returns the first constructor argument; because bind passes the same view twice, this
        // equals insetsLayout.
        return rootView;
    }
}
