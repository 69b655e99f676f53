/*
 * Maps the view ids of the registration screens' layouts to camel-case constants copied from R.id,
 * so code here can write ViewIds.maskedEditText. Fields that belong together share a name prefix.
 */
package app.registration2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    /**
     * The dialog* ids cover a title, a message and two buttons. Fields are listed alphabetically,
     * so related ids stay together only through their prefix.
     */
    public static final int dialogMessageText = R.id.dialogMessageText;
    public static final int dialogPrimaryButton = R.id.dialogPrimaryButton;
    public static final int dialogSecondaryButton = R.id.dialogSecondaryButton;
    public static final int dialogTitleText = R.id.dialogTitleText;
    /**
     * The editForm* and inputForm* ids form two parallel sets: container, input, input layout,
     * submit button, subtitle and title.
     */
    public static final int editFormContainer = R.id.editFormContainer;
    public static final int editFormInput = R.id.editFormInput;
    public static final int editFormInputLayout = R.id.editFormInputLayout;
    public static final int editFormSubmitButton = R.id.editFormSubmitButton;
    public static final int editFormSubtitleText = R.id.editFormSubtitleText;
    public static final int editFormTitleText = R.id.editFormTitleText;
    /**
     * The form* ids carry no set name and cover the back, cancel and confirm buttons, the content,
     * the icon and the message.
     */
    public static final int formBackButton = R.id.formBackButton;
    public static final int formCancelButton = R.id.formCancelButton;
    public static final int formConfirmButton = R.id.formConfirmButton;
    public static final int formContentLayout = R.id.formContentLayout;
    public static final int formIcon = R.id.formIcon;
    public static final int formMessage = R.id.formMessage;
    public static final int inputFormContainer = R.id.inputFormContainer;
    public static final int inputFormInput = R.id.inputFormInput;
    public static final int inputFormInputLayout = R.id.inputFormInputLayout;
    public static final int inputFormSubmitButton = R.id.inputFormSubmitButton;
    public static final int inputFormSubtitleText = R.id.inputFormSubtitleText;
    public static final int inputFormTitleText = R.id.inputFormTitleText;
    /**
     * The masked* ids go together by prefix: action button, container, edit text, hint, icon,
     * input layout and scroll view.
     */
    public static final int maskedActionButton = R.id.maskedActionButton;
    public static final int maskedContainer = R.id.maskedContainer;
    public static final int maskedEditText = R.id.maskedEditText;
    public static final int maskedHintText = R.id.maskedHintText;
    public static final int maskedIcon = R.id.maskedIcon;
    public static final int maskedInputLayout = R.id.maskedInputLayout;
    public static final int maskedScrollView = R.id.maskedScrollView;
    /**
     * primaryButton and secondaryButton have no prefix and are ids separate from
     * dialogPrimaryButton and dialogSecondaryButton.
     */
    public static final int primaryButton = R.id.primaryButton;
    public static final int profileActionButton = R.id.profileActionButton;
    public static final int profileAvatar = R.id.profileAvatar;
    public static final int profileBadge = R.id.profileBadge;
    public static final int profileSubtitleText = R.id.profileSubtitleText;
    public static final int profileTitleText = R.id.profileTitleText;
    public static final int registrationContainer = R.id.registrationContainer;
    public static final int resultsList = R.id.resultsList;
    /**
     * Each constant equals its R.id value, so comparing a view's id against it works the same as
     * comparing with R.id directly.
     */
    public static final int searchInput = R.id.searchInput;
    public static final int searchInputLayout = R.id.searchInputLayout;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int sheetContent = R.id.sheetContent;
    public static final int sheetHeader = R.id.sheetHeader;
    public static final int skipButton = R.id.skipButton;
    public static final int statusSheetStatus = R.id.statusSheetStatus;
    public static final int summaryActionButton = R.id.summaryActionButton;
    public static final int summaryFooterText = R.id.summaryFooterText;
    public static final int summarySubtitleText = R.id.summarySubtitleText;
    public static final int summaryTitleText = R.id.summaryTitleText;
    /**
     * title is an id separate from every *TitleText above.
     */
    public static final int title = R.id.title;

    /**
     * Private constructor: the class only carries constants.
     */
    private ViewIds() {}
}
