/*
 * Camel-case copies of R.id values used by code here. The class cannot be instantiated.
 */
package app.res2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    /**
     * These use the same names as R.id, so ViewIds.actionButton here and
     * app.res.ViewIds.actionButton hold the same value.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int actionCell = R.id.actionCell;
    public static final int actionsContainer = R.id.actionsContainer;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentLayout = R.id.contentLayout;
    /**
     * Input ids pair a numbered input with its layout, e.g. thirdInput and thirdInputLayout.
     */
    public static final int firstInputLayout = R.id.firstInputLayout;
    public static final int fourthInput = R.id.fourthInput;
    public static final int fourthInputLayout = R.id.fourthInputLayout;
    public static final int inputGroup = R.id.inputGroup;
    public static final int secondCell = R.id.secondCell;
    public static final int secondInput = R.id.secondInput;
    public static final int secondInputLayout = R.id.secondInputLayout;
    public static final int thirdInput = R.id.thirdInput;
    public static final int thirdInputLayout = R.id.thirdInputLayout;
    public static final int titleText = R.id.titleText;
    /**
     * Names like toggleSwitch and topCell are the R.id names unchanged.
     */
    public static final int toggleSwitch = R.id.toggleSwitch;
    public static final int topCell = R.id.topCell;

    private ViewIds() {}
}
