/*
 * Gives the screens code one constant for each view id it looks up, each copied from R.id under
 * the same name. Code reads ViewIds.x where it would read R.id.x. A view id renamed in the layouts
 * must be renamed here too, or this class no longer compiles.
 */
package app.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    /**
     * actionButton, footerView, headerView and scrollView share their names and their R entries
     * with app.result.ViewIds, so both classes resolve them to the same ids.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int badge = R.id.badge;
    public static final int badgeLayout = R.id.badgeLayout;
    public static final int bannerView = R.id.bannerView;
    public static final int button = R.id.button;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cardBinding = R.id.cardBinding;
    public static final int cardInfo = R.id.cardInfo;
    public static final int composeView = R.id.composeView;
    public static final int confirmButton = R.id.confirmButton;
    public static final int constraintContainer = R.id.constraintContainer;
    public static final int coordinator = R.id.coordinator;
    /**
     * footer and footerView are separate ids, so a lookup with the wrong one finds nothing or
     * finds another view.
     */
    public static final int footer = R.id.footer;
    public static final int footerView = R.id.footerView;
    public static final int formInput = R.id.formInput;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int frameLayout = R.id.frameLayout;
    /**
     * The full-prefixed buttons, status, title and subtitle have their own ids, apart from
     * primaryButton, secondaryButton, status, titleView and subtitleView below, so both sets can
     * sit in one layout.
     */
    public static final int fullPrimaryButton = R.id.fullPrimaryButton;
    public static final int fullSecondaryButton = R.id.fullSecondaryButton;
    public static final int fullStatus = R.id.fullStatus;
    public static final int fullSubtitleView = R.id.fullSubtitleView;
    public static final int fullTitleView = R.id.fullTitleView;
    public static final int headerView = R.id.headerView;
    /**
     * inlineAlert and inlineAlertInclude are separate ids: the alert view itself, and the include
     * that holds the inline alert layout.
     */
    public static final int inlineAlert = R.id.inlineAlert;
    public static final int inlineAlertInclude = R.id.inlineAlertInclude;
    public static final int inputFrom = R.id.inputFrom;
    public static final int inputTo = R.id.inputTo;
    public static final int landingPointPicker = R.id.landingPointPicker;
    public static final int leftFrame = R.id.leftFrame;
    public static final int loadingAnimation = R.id.loadingAnimation;
    public static final int loadingButton = R.id.loadingButton;
    public static final int locationFab = R.id.locationFab;
    public static final int mapBanner = R.id.mapBanner;
    public static final int mapFragment = R.id.mapFragment;
    public static final int myLocationButton = R.id.myLocationButton;
    public static final int orderTypes = R.id.orderTypes;
    public static final int pinView = R.id.pinView;
    public static final int primaryButton = R.id.primaryButton;
    public static final int recenterButton = R.id.recenterButton;
    public static final int recycler = R.id.recycler;
    public static final int rightFrame = R.id.rightFrame;
    public static final int scrollView = R.id.scrollView;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int status = R.id.status;
    public static final int subtitleView = R.id.subtitleView;
    public static final int tertiaryButton = R.id.tertiaryButton;
    public static final int titleView = R.id.titleView;
    public static final int zoomInButton = R.id.zoomInButton;
    public static final int zoomOutButton = R.id.zoomOutButton;

    /**
     * The private constructor keeps the class from being instantiated; it serves only as a holder
     * of constants.
     */
    private ViewIds() {}
}
