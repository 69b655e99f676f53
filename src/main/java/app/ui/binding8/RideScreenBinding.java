/*
 * Binds a ride screen layout: a ConstraintLayout root with two barriers, badge views, a content
 * column, a Compose host, a loader, three text views, a web view, five floating buttons, two
 * nested item layouts and a view stub. bind looks up each child in a fixed order and throws at the
 * first one absent. It binds the two item containers through ConstraintBinding, so their own
 * children are checked too. Both inflate overloads end in bind, and the root is exposed both
 * through getRoot and as contentRoot.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.core.ui.badge.BadgeLayout;
import com.obsazo.taxi.rides.core.ui.badge.BadgeView;
import com.obsazo.taxi.rides.core.ui.button.FloatingButton;
import com.obsazo.taxi.rides.core.ui.loader.LoaderView;

public final class RideScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final BadgeLayout badgeLayout;

    @NonNull
    public final BadgeView badgeView;

    /**
     * Barrier is a ConstraintLayout helper that shows no content itself. It is still bound like
     * any other child and must exist in the layout.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final FloatingButton fabFour;

    @NonNull
    public final FloatingButton fabMain;

    @NonNull
    public final FloatingButton fabOne;

    @NonNull
    public final FloatingButton fabThree;

    @NonNull
    public final FloatingButton fabTwo;

    /**
     * This is a nested binding over an included item layout; its views are reached through this
     * object's fields rather than through this binding.
     */
    @NonNull
    public final ConstraintBinding firstItem;

    @NonNull
    public final ConstraintBinding secondItem;

    /**
     * This holds the ViewStub found at bind time. Inflating the stub replaces it in the hierarchy,
     * and this field keeps pointing to the stub rather than to the inflated view.
     */
    @NonNull
    public final ViewStub stub;

    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ComposeView composeView;

    /**
     * Typed as a plain View, so bind accepts any view class under this id without a cast.
     */
    @NonNull
    public final View dividerView;

    /**
     * Same object as root; both come from the single cast of rootView in bind.
     */
    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final LoaderView loaderView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final WebView webView;

    @NonNull
    public static RideScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes no parent, so the returned root has no container layout
        // parameters and is not in any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so bind receives the ConstraintLayout root rather than the
        // parent. Attaching, when asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(2131558624, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Parameter order differs from field declaration order, and bind passes arguments by position,
     * so a new view must be added at matching positions in both places. Several parameters share a
     * type, so a misplaced one still compiles.
     */
    private RideScreenBinding(
            @NonNull ConstraintLayout root,
            @NonNull Barrier topBarrier,
            @NonNull Barrier bottomBarrier,
            @NonNull BadgeLayout badgeLayout,
            @NonNull BadgeView badgeView,
            @NonNull LinearLayout contentLayout,
            @NonNull ComposeView composeView,
            @NonNull View dividerView,
            @NonNull FloatingButton fabMain,
            @NonNull LoaderView loaderView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView priceText,
            @NonNull WebView webView,
            @NonNull FloatingButton fabOne,
            @NonNull FloatingButton fabTwo,
            @NonNull FloatingButton fabThree,
            @NonNull FloatingButton fabFour,
            @NonNull ConstraintBinding firstItem,
            @NonNull ConstraintBinding secondItem,
            @NonNull ConstraintLayout contentRoot,
            @NonNull ViewStub stub
    ) {
        this.root = root;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.badgeLayout = badgeLayout;
        this.badgeView = badgeView;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.dividerView = dividerView;
        this.fabMain = fabMain;
        this.loaderView = loaderView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.webView = webView;
        this.fabOne = fabOne;
        this.fabTwo = fabTwo;
        this.fabThree = fabThree;
        this.fabFour = fabFour;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.contentRoot = contentRoot;
        this.stub = stub;
    }

    @NonNull
    public static RideScreenBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and stop at the first missing id, so one exception names only
        // the earliest absent view. Each cast throws ClassCastException if a view of another type
        // carries that id.
        Barrier topBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361955);
        if (topBarrier == null) {
            throw missingRequiredViewException(rootView, 2131361955);
        }
        Barrier bottomBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361956);
        if (bottomBarrier == null) {
            throw missingRequiredViewException(rootView, 2131361956);
        }
        BadgeLayout badgeLayout = (BadgeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361982);
        if (badgeLayout == null) {
            throw missingRequiredViewException(rootView, 2131361982);
        }
        BadgeView badgeView = (BadgeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362059);
        if (badgeView == null) {
            throw missingRequiredViewException(rootView, 2131362059);
        }
        LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362702);
        if (contentLayout == null) {
            throw missingRequiredViewException(rootView, 2131362702);
        }
        ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362703);
        if (composeView == null) {
            throw missingRequiredViewException(rootView, 2131362703);
        }
        View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362704);
        if (dividerView == null) {
            throw missingRequiredViewException(rootView, 2131362704);
        }
        FloatingButton fabMain = (FloatingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362705);
        if (fabMain == null) {
            throw missingRequiredViewException(rootView, 2131362705);
        }
        LoaderView loaderView = (LoaderView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362711);
        if (loaderView == null) {
            throw missingRequiredViewException(rootView, 2131362711);
        }
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362714);
        if (titleText == null) {
            throw missingRequiredViewException(rootView, 2131362714);
        }
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362715);
        if (subtitleText == null) {
            throw missingRequiredViewException(rootView, 2131362715);
        }
        TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362716);
        if (priceText == null) {
            throw missingRequiredViewException(rootView, 2131362716);
        }
        WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362717);
        if (webView == null) {
            throw missingRequiredViewException(rootView, 2131362717);
        }
        FloatingButton fabOne = (FloatingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362861);
        if (fabOne == null) {
            throw missingRequiredViewException(rootView, 2131362861);
        }
        FloatingButton fabTwo = (FloatingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362862);
        if (fabTwo == null) {
            throw missingRequiredViewException(rootView, 2131362862);
        }
        FloatingButton fabThree = (FloatingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362863);
        if (fabThree == null) {
            throw missingRequiredViewException(rootView, 2131362863);
        }
        FloatingButton fabFour = (FloatingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362943);
        if (fabFour == null) {
            throw missingRequiredViewException(rootView, 2131362943);
        }
        // The item container is found as a plain View and handed to ConstraintBinding.bind, so its
        // type and inner children are checked there. Any failure from that call propagates out of
        // this bind.
        View firstItemView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363022);
        if (firstItemView == null) {
            throw missingRequiredViewException(rootView, 2131363022);
        }
        ConstraintBinding firstItem = ConstraintBinding.bind(firstItemView);
        // secondItem is looked up only after firstItem has been fully bound, so a fault inside the
        // first item surfaces before a missing second item.
        View secondItemView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363023);
        if (secondItemView == null) {
            throw missingRequiredViewException(rootView, 2131363023);
        }
        ConstraintBinding secondItem = ConstraintBinding.bind(secondItemView);
        // The root is cast rather than looked up because findChildViewById never matches rootView
        // itself. A root of another type fails here, before the stub lookup.
        ConstraintLayout contentRoot = (ConstraintLayout) rootView;
        // bind must run before the stub is inflated, because an inflated ViewStub removes itself
        // from the tree.
        ViewStub stub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364074);
        if (stub == null) {
            throw missingRequiredViewException(rootView, 2131364074);
        }
        // contentRoot is passed twice, once as the root and once as the contentRoot field.
        return new RideScreenBinding(
                contentRoot,
                topBarrier,
                bottomBarrier,
                badgeLayout,
                badgeView,
                contentLayout,
                composeView,
                dividerView,
                fabMain,
                loaderView,
                titleText,
                subtitleText,
                priceText,
                webView,
                fabOne,
                fabTwo,
                fabThree,
                fabFour,
                firstItem,
                secondItem,
                contentRoot,
                stub
        );
    }

    @NonNull
    private static NullPointerException missingRequiredViewException(@NonNull View rootView, int missingViewId) {
        // getResourceName gives the full resource name for the message. An id these resources do
        // not define throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(missingViewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
