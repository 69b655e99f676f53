/*
 * Gathers view ids from R.id under the same names as their R entries, for finding views in
 * inflated layouts: action sheets, confirm sheets, ride detail rows, icon stacks, a map, list
 * containers and more. A lookup with an id missing from the searched hierarchy returns null, and
 * the expected view type must match the real view. app.resources has its own ViewIds with other
 * fields, so code using both must qualify one by package.
 */
package app.resources3;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    /**
     * Fields are sorted alphabetically, so related ids are not adjacent: actionsButtonOne to
     * actionsButtonFour appear as Four, One, Three, Two.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int actionsButtonFour = R.id.actionsButtonFour;
    public static final int actionsButtonOne = R.id.actionsButtonOne;
    public static final int actionsButtonThree = R.id.actionsButtonThree;
    public static final int actionsButtonTwo = R.id.actionsButtonTwo;
    public static final int actionsContentLayout = R.id.actionsContentLayout;
    public static final int actionsExtraRow = R.id.actionsExtraRow;
    public static final int actionsFlexbox = R.id.actionsFlexbox;
    public static final int actionsFootnote = R.id.actionsFootnote;
    public static final int actionsLoadingButton = R.id.actionsLoadingButton;
    public static final int actionsStackSheet = R.id.actionsStackSheet;
    public static final int actionsSubtitleText = R.id.actionsSubtitleText;
    public static final int actionsTitleText = R.id.actionsTitleText;
    /**
     * barrierEnd and barrierStart are separate ids from any in app.resources.ViewIds; ids from
     * either class still share the single R.id namespace.
     */
    public static final int barrierEnd = R.id.barrierEnd;
    public static final int barrierStart = R.id.barrierStart;
    public static final int bottomIcon = R.id.bottomIcon;
    public static final int button = R.id.button;
    public static final int confirmButtonPrimary = R.id.confirmButtonPrimary;
    public static final int confirmButtonSecondary = R.id.confirmButtonSecondary;
    public static final int confirmMessageText = R.id.confirmMessageText;
    public static final int confirmTitleText = R.id.confirmTitleText;
    public static final int dateText = R.id.dateText;
    public static final int divider = R.id.divider;
    public static final int dotsView = R.id.dotsView;
    /**
     * firstStepInclude and secondStepInclude sit apart in the sorted list though their names pair
     * them.
     */
    public static final int firstStepInclude = R.id.firstStepInclude;
    public static final int headerLayout = R.id.headerLayout;
    public static final int icon = R.id.icon;
    public static final int iconImage = R.id.iconImage;
    public static final int includedLayout = R.id.includedLayout;
    public static final int infoLayout = R.id.infoLayout;
    public static final int label = R.id.label;
    public static final int listContainer = R.id.listContainer;
    public static final int listView = R.id.listView;
    /**
     * map and the other one-word ids such as button, divider, icon and label are generic enough to
     * recur in several layouts; findViewById returns the first match in a depth-first search, so
     * search from the intended parent view.
     */
    public static final int map = R.id.map;
    public static final int negativeButton = R.id.negativeButton;
    public static final int overlayLayout = R.id.overlayLayout;
    public static final int positiveButton = R.id.positiveButton;
    public static final int priceText = R.id.priceText;
    public static final int primaryButton = R.id.primaryButton;
    public static final int progressButton = R.id.progressButton;
    public static final int pulsator = R.id.pulsator;
    public static final int recyclerView = R.id.recyclerView;
    /**
     * The eighteen ride ids, rideContentLayout to rideTimeLabel, follow one naming pattern;
     * rideTagList and rideTags are two distinct R entries.
     */
    public static final int rideContentLayout = R.id.rideContentLayout;
    public static final int rideDetailRow = R.id.rideDetailRow;
    public static final int rideDistanceLabel = R.id.rideDistanceLabel;
    public static final int rideEtaLabel = R.id.rideEtaLabel;
    public static final int rideFareLabel = R.id.rideFareLabel;
    public static final int rideFeeLabel = R.id.rideFeeLabel;
    public static final int rideHeaderTitle = R.id.rideHeaderTitle;
    public static final int rideIcon = R.id.rideIcon;
    public static final int rideInfoRow = R.id.rideInfoRow;
    public static final int rideNoteLabel = R.id.rideNoteLabel;
    public static final int ridePriceRow = R.id.ridePriceRow;
    public static final int rideStatusRow = R.id.rideStatusRow;
    public static final int rideSubtitle = R.id.rideSubtitle;
    public static final int rideSurgeLabel = R.id.rideSurgeLabel;
    public static final int rideTagList = R.id.rideTagList;
    public static final int rideTags = R.id.rideTags;
    public static final int rideTimeLabel = R.id.rideTimeLabel;
    /**
     * roundIconStack and roundIconStackLabel name views by the same prefix as the layout field
     * roundIconStackItem in app.resources3.LayoutIds.
     */
    public static final int roundIconStack = R.id.roundIconStack;
    public static final int roundIconStackLabel = R.id.roundIconStackLabel;
    public static final int secondStepInclude = R.id.secondStepInclude;
    public static final int secondaryButton = R.id.secondaryButton;
    /**
     * Five sheet ids; sheetTitle and sheetTitleText are separate R entries, so each finds a
     * different view.
     */
    public static final int sheetIcon = R.id.sheetIcon;
    public static final int sheetMessageText = R.id.sheetMessageText;
    public static final int sheetScroll = R.id.sheetScroll;
    public static final int sheetTitle = R.id.sheetTitle;
    public static final int sheetTitleText = R.id.sheetTitleText;
    public static final int stackItem = R.id.stackItem;
    public static final int statusIcon = R.id.statusIcon;
    public static final int statusText = R.id.statusText;
    public static final int subtitleText = R.id.subtitleText;
    public static final int tagGroup = R.id.tagGroup;
    public static final int tagView = R.id.tagView;
    public static final int timeText = R.id.timeText;
    public static final int titleText = R.id.titleText;
    public static final int titleView = R.id.titleView;
    public static final int topIcon = R.id.topIcon;

    /**
     * Private so the class is used only through its static fields.
     */
    private ViewIds() {}
}
