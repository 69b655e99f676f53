package app.camera.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class UiColors {
    public static final int flashOff = R.color.flashOff;
    public static final int flashOn = R.color.flashOn;
    public static final int wideLensOff = R.color.wideLensOff;
    public static final int wideLensOn = R.color.wideLensOn;

    private UiColors() {}
}
