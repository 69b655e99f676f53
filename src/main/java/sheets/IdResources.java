/*
 * Gives the sheet views' resource ids under the names the sheet code uses. Each constant holds the
 * value of the R.id field with the same name, so code that reads these constants finds the same
 * views as code that reads R.id directly.
 */
package sheets;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class IdResources {
    /**
     * Every constant here has the same name as its R.id field, so renaming a view id in the layout
     * resources means renaming it here too, or the reference to R stops compiling.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int badgeLayout = R.id.badgeLayout;
    public static final int badgeView = R.id.badgeView;
    public static final int bottomSpace = R.id.bottomSpace;
    public static final int cardContent = R.id.cardContent;
    public static final int detailText = R.id.detailText;
    public static final int dividerView = R.id.dividerView;
    public static final int headerLayout = R.id.headerLayout;
    public static final int hintText = R.id.hintText;
    public static final int iconView = R.id.iconView;
    public static final int inputField = R.id.inputField;
    public static final int itemsList = R.id.itemsList;
    public static final int labelText = R.id.labelText;
    public static final int leftCell = R.id.leftCell;
    public static final int leftIcon = R.id.leftIcon;
    public static final int leftSpace = R.id.leftSpace;
    public static final int listAction = R.id.listAction;
    public static final int listCaption = R.id.listCaption;
    /**
     * The list-prefixed ids are R entries of their own, apart from look-alikes such as titleText
     * or iconView, so using one in place of the other looks up a different view.
     */
    public static final int listContent = R.id.listContent;
    public static final int listFooter = R.id.listFooter;
    public static final int listHeader = R.id.listHeader;
    public static final int listIcon = R.id.listIcon;
    public static final int listInput = R.id.listInput;
    public static final int listItems = R.id.listItems;
    public static final int listPrice = R.id.listPrice;
    public static final int listSubtitle = R.id.listSubtitle;
    public static final int listTitle = R.id.listTitle;
    public static final int loadingButton = R.id.loadingButton;
    public static final int rightCell = R.id.rightCell;
    public static final int rightIcon = R.id.rightIcon;
    public static final int rightSpace = R.id.rightSpace;
    public static final int separatorView = R.id.separatorView;
    public static final int status = R.id.status;
    public static final int subtitleText = R.id.subtitleText;
    public static final int titleText = R.id.titleText;
    public static final int twoTextSubtitle = R.id.twoTextSubtitle;
    public static final int twoTextTitle = R.id.twoTextTitle;
    public static final int valueText = R.id.valueText;

    /**
     * The private constructor leaves the class with no instances; it only carries the constants.
     */
    private IdResources() {}
}
