package theme;

import com.obsazo.taxi.rides.R;

/**
 * The theme attributes that the button and chip views of the UI kit take as their default style
 * (defStyleAttr), so that the app theme styles them.
 */
public final class ButtonDefaults {
    public static final int loadingStyleAttr = R.attr.loadingButtonStyle;
    public static final int floatingStyleAttr = R.attr.floatingButtonStyle;
    public static final int chipViewStyle = R.attr.chipViewStyle;
    public static final int inChipGroupStyle = R.attr.inChipGroupStyle;

    private ButtonDefaults() {}
}
