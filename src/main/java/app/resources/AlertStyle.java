/*
 * Holds style resource ids under the names the code here uses, each field set from the same-named
 * entry of R.style, so styles can be referred to through this class instead of R; it keeps no
 * other state and is never instantiated.
 */
package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class AlertStyle {
    /**
     * Every value here is a style resource id, fit for places that take a style or theme, such as
     * a defStyleRes argument; renaming or removing a style in the resource XML drops its R field
     * and this file stops compiling.
     */
    public static final int DIALOG_THEME = R.style.DIALOG_THEME;
    public static final int ERROR = R.style.ERROR;
    public static final int LoaderDrawable = R.style.LoaderDrawable;
    public static final int LoaderView = R.style.LoaderView;
    public static final int NavbarTheme = R.style.NavbarTheme;
    public static final int SUCCESS = R.style.SUCCESS;
    public static final int TEXT = R.style.TEXT;
    public static final int alertStyle = R.style.alertStyle;
    public static final int chipShapeAppearance = R.style.chipShapeAppearance;
    public static final int danger = R.style.danger;
    public static final int defaultLoaderStyle = R.style.defaultLoaderStyle;
    public static final int defaultShadowStyle = R.style.defaultShadowStyle;
    public static final int defaultSpinnerStyle = R.style.defaultSpinnerStyle;
    public static final int defaultSubtitleStyle = R.style.defaultSubtitleStyle;
    public static final int defaultTitleStyle = R.style.defaultTitleStyle;
    public static final int error = R.style.error;
    public static final int light = R.style.light;
    public static final int loadingStyle = R.style.loadingStyle;
    public static final int regular = R.style.regular;
    public static final int roundIconStyleDefault = R.style.roundIconStyleDefault;
    public static final int selected = R.style.selected;
    public static final int shadowStyleDefault = R.style.shadowStyleDefault;
    public static final int success = R.style.success;
    public static final int textAppearance = R.style.textAppearance;
    public static final int textAppearanceDefault = R.style.textAppearanceDefault;

    /**
     * Private so the class is used only through its static fields.
     */
    private AlertStyle() {}
}
