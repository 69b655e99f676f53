/*
 * Names dimension resource ids from R.dimen for the code here; each field is only an id, and the
 * actual size comes from Resources, for example getDimensionPixelSize, which converts it to pixels
 * for the device.
 */
package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DimenIds {
    public static final int buttonBottomMargin = R.dimen.buttonBottomMargin;
    public static final int chatClosedBottomMargin = R.dimen.chatClosedBottomMargin;
    public static final int chatClosedTopMargin = R.dimen.chatClosedTopMargin;
    public static final int contentBottomPadding = R.dimen.contentBottomPadding;
    public static final int controlMargin = R.dimen.controlMargin;
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int defaultMargin = R.dimen.defaultMargin;
    /**
     * dimen_8 is only the resource's name; its size is whatever the dimens XML defines, so read it
     * through Resources rather than assuming a number.
     */
    public static final int dimen_8 = R.dimen.dimen_8;
    public static final int hintPadding = R.dimen.hintPadding;
    public static final int lightningSize = R.dimen.lightningSize;
    public static final int snackbarMargin = R.dimen.snackbarMargin;
    public static final int snackbarSideMargin = R.dimen.snackbarSideMargin;
    public static final int supportChatBottomSpace = R.dimen.supportChatBottomSpace;
    public static final int toolbarElevation = R.dimen.toolbarElevation;

    private DimenIds() {}
}
