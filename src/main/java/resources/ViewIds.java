/*
 * Holds view ids from R under fixed names, in a class that cannot be instantiated. Each field
 * copies the R.id entry of the same name when the class initializes, so renaming or removing that
 * id in R breaks the build here. Another class named ViewIds sits in photocheck.screens, so code
 * that needs both must qualify one of them by its package.
 */
package resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    public static final int actionLayout = R.id.actionLayout;
    public static final int actionText = R.id.actionText;
    public static final int addressList = R.id.addressList;
    public static final int amountText = R.id.amountText;
    public static final int bottomBarrier = R.id.bottomBarrier;
    public static final int captionText = R.id.captionText;
    public static final int closeIcon = R.id.closeIcon;
    public static final int contentLayout = R.id.contentLayout;
    public static final int distanceText = R.id.distanceText;
    public static final int errorText = R.id.errorText;
    public static final int etaText = R.id.etaText;
    public static final int favoriteIcon = R.id.favoriteIcon;
    public static final int footerBarrier = R.id.footerBarrier;
    public static final int footerText = R.id.footerText;
    public static final int hintText = R.id.hintText;
    public static final int iconImage = R.id.iconImage;
    public static final int infoCard = R.id.infoCard;
    public static final int loaderView = R.id.loaderView;
    public static final int mapIcon = R.id.mapIcon;
    public static final int middleBarrier = R.id.middleBarrier;
    public static final int pinIcon = R.id.pinIcon;
    public static final int pinText = R.id.pinText;
    public static final int priceText = R.id.priceText;
    public static final int primaryButton = R.id.primaryButton;
    public static final int recentList = R.id.recentList;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int suggestionList = R.id.suggestionList;
    public static final int tertiaryButton = R.id.tertiaryButton;
    public static final int titleText = R.id.titleText;
    /**
     * Reads the same R.id.toolbar as photocheck.screens.ViewIds.toolbar, so both constants hold
     * one value.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int topBarrier = R.id.topBarrier;

    /**
     * Private, so the class only holds constants and nothing outside it creates an instance.
     */
    private ViewIds() {}
}
