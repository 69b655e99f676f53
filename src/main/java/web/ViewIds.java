/*
 * View ids from R, one public constant per name, so other classes can find the authorization
 * screens' views through these names instead of through R. The class holds only constants and no
 * state. Two of the names lead to the same view id.
 */
package web;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    /**
     * Each constant except authorizationContainer has the same name as its id in R, so a name seen
     * here can be searched in the layouts as it is written.
     */
    public static final int actionButton = R.id.actionButton;
    /**
     * This uses the same id as fragmentContainer below, so either name finds the same container
     * view.
     */
    public static final int authorizationContainer = R.id.fragmentContainer;
    public static final int bottomPanel = R.id.bottomPanel;
    public static final int codeEditText = R.id.codeEditText;
    public static final int codeSubtitleText = R.id.codeSubtitleText;
    public static final int codeTitleText = R.id.codeTitleText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int container = R.id.container;
    public static final int divider = R.id.divider;
    public static final int fifthButton = R.id.fifthButton;
    public static final int firstButton = R.id.firstButton;
    public static final int footerLinkText = R.id.footerLinkText;
    public static final int footerText = R.id.footerText;
    public static final int fourthButton = R.id.fourthButton;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int hostTitle = R.id.hostTitle;
    public static final int host_edit_text = R.id.host_edit_text;
    public static final int http_button = R.id.http_button;
    public static final int https_button = R.id.https_button;
    public static final int list = R.id.list;
    public static final int loader = R.id.loader;
    public static final int messageText = R.id.messageText;
    public static final int removeIcon = R.id.removeIcon;
    public static final int resendView = R.id.resendView;
    public static final int scrollMessageText = R.id.scrollMessageText;
    public static final int scrollTitleText = R.id.scrollTitleText;
    public static final int secondButton = R.id.secondButton;
    public static final int status = R.id.status;
    public static final int thirdButton = R.id.thirdButton;

    /**
     * The private constructor means no one can create an instance; the class only holds constants.
     */
    private ViewIds() {}
}
