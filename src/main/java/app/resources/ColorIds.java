package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at the R entry
 * of that name.
 */
public final class ColorIds {
    public static final int AUTOBID = R.color.AUTOBID;
    public static final int OFFLINE = R.color.OFFLINE;
    public static final int ONLINE = R.color.ONLINE;
    public static final int accent = R.color.accent;
    public static final int accentDeparture = R.color.accentDeparture;
    public static final int accentDestination = R.color.accentDestination;
    public static final int actionText = R.color.actionText;
    public static final int activeBackground = R.color.activeBackground;
    public static final int activeIcon = R.color.activeIcon;
    public static final int addStopoverIconColor = R.color.addStopoverIconColor;
    public static final int address_icon_tint = R.color.address_icon_tint;
    public static final int blopSecondary = R.color.blopSecondary;
    public static final int cardBackground = R.color.cardBackground;
    public static final int cardBackgroundPressed = R.color.cardBackgroundPressed;
    public static final int chatButtonActive = R.color.chatButtonActive;
    public static final int chatButtonInactive = R.color.chatButtonInactive;
    public static final int checkMarkTint = R.color.checkMarkTint;
    public static final int check_tint = R.color.check_tint;
    public static final int customHostText = R.color.customHostText;
    public static final int defaultBackground = R.color.defaultBackground;
    public static final int defaultColor = R.color.defaultColor;
    public static final int defaultHostText = R.color.defaultHostText;
    public static final int defaultIcon = R.color.defaultIcon;
    public static final int defaultIconTint = R.color.defaultIconTint;
    public static final int defaultText = R.color.defaultText;
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int destinationIconColor = R.color.destinationIconColor;
    public static final int divider = R.color.divider;
    public static final int doneTextDefault = R.color.doneTextDefault;
    public static final int doneTextRoutePoint = R.color.doneTextRoutePoint;
    public static final int doneTextUnresolved = R.color.doneTextUnresolved;
    public static final int dottedLineDefault = R.color.dottedLineDefault;
    public static final int editIconTint = R.color.editIconTint;
    public static final int entranceTextColor = R.color.entranceTextColor;
    public static final int error = R.color.error;
    public static final int errorColor = R.color.errorColor;
    public static final int errorIcon = R.color.errorIcon;
    public static final int errorText = R.color.errorText;
    public static final int fillColor = R.color.fillColor;
    public static final int first_address_icon_tint = R.color.first_address_icon_tint;
    public static final int gripper = R.color.gripper;
    public static final int helpIconTint = R.color.helpIconTint;
    public static final int highlight = R.color.highlight;
    public static final int hintColor = R.color.hintColor;
    public static final int iconTint = R.color.iconTint;
    public static final int inactiveBackground = R.color.inactiveBackground;
    public static final int inactiveIcon = R.color.inactiveIcon;
    public static final int lightningColor = R.color.lightningColor;
    public static final int link = R.color.link;
    public static final int paletteBackground1 = R.color.paletteBackground1;
    public static final int paletteBackground2 = R.color.paletteBackground2;
    public static final int paletteBackground3 = R.color.paletteBackground3;
    public static final int paletteBackground4 = R.color.paletteBackground4;
    public static final int paletteBackground5 = R.color.paletteBackground5;
    public static final int paletteBackground6 = R.color.paletteBackground6;
    public static final int paletteBackground7 = R.color.paletteBackground7;
    public static final int paletteBackground8 = R.color.paletteBackground8;
    public static final int paletteIcon1 = R.color.paletteIcon1;
    public static final int paletteIcon2 = R.color.paletteIcon2;
    public static final int paletteIcon3 = R.color.paletteIcon3;
    public static final int paletteIcon4 = R.color.paletteIcon4;
    public static final int paletteIcon5 = R.color.paletteIcon5;
    public static final int paletteIcon6 = R.color.paletteIcon6;
    public static final int paletteIcon7 = R.color.paletteIcon7;
    public static final int paletteIcon8 = R.color.paletteIcon8;
    public static final int pickupIconColor = R.color.pickupIconColor;
    public static final int priceColor = R.color.priceColor;
    public static final int primary = R.color.primary;
    public static final int primaryText = R.color.primaryText;
    public static final int protectionColor = R.color.protectionColor;
    public static final int requiredColor = R.color.requiredColor;
    public static final int roundedLayoutFill = R.color.roundedLayoutFill;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int snackbarBackground = R.color.snackbarBackground;
    public static final int snackbarMessage = R.color.snackbarMessage;
    public static final int snackbarText = R.color.snackbarText;
    public static final int snackbar_accent = R.color.snackbar_accent;
    public static final int snackbar_action_text = R.color.snackbar_action_text;
    public static final int snackbar_message = R.color.snackbar_message;
    public static final int snackbar_text = R.color.snackbar_text;
    public static final int statusAccepted = R.color.statusAccepted;
    public static final int statusCancelled = R.color.statusCancelled;
    public static final int statusDone = R.color.statusDone;
    public static final int stroke_default = R.color.stroke_default;
    public static final int stroke_selected = R.color.stroke_selected;
    public static final int successIcon = R.color.successIcon;
    public static final int termsSpanColor = R.color.termsSpanColor;
    public static final int textColor = R.color.textColor;
    public static final int textHint = R.color.textHint;
    public static final int textPrimary = R.color.textPrimary;
    public static final int textSecondary = R.color.textSecondary;
    public static final int tooltipBackground = R.color.tooltipBackground;
    public static final int webViewBackground = R.color.webViewBackground;

    private ColorIds() {}
}
