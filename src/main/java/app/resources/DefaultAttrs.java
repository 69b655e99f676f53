/*
 * Collects theme attribute ids from R.attr under the names the code uses; each is an attribute to
 * look up in a theme, not itself a color, dimension or style value.
 */
package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class DefaultAttrs {
    /**
     * DEFAULT_STYLE_ATTR and defaultStyleAttr are set from two separate R entries, so one cannot
     * stand in for the other.
     */
    public static final int DEFAULT_STYLE_ATTR = R.attr.DEFAULT_STYLE_ATTR;
    /**
     * Values such as this are resolved through the current theme, for example with
     * Theme.resolveAttribute or obtainStyledAttributes; handing the id straight to a color or
     * dimension getter would treat an attribute id as a resource id of another type.
     */
    public static final int accent = R.attr.accent;
    public static final int accentInverse = R.attr.accentInverse;
    public static final int air = R.attr.air;
    public static final int airDark = R.attr.airDark;
    public static final int alarmViewStyle = R.attr.alarmViewStyle;
    public static final int brand = R.attr.brand;
    public static final int brandInverse = R.attr.brandInverse;
    public static final int cellLayoutStyle = R.attr.cellLayoutStyle;
    public static final int chipAreaStyle = R.attr.chipAreaStyle;
    public static final int defaultStyleAttr = R.attr.defaultStyleAttr;
    public static final int editTextLayoutLoaderStyle = R.attr.editTextLayoutLoaderStyle;
    public static final int editTextLayoutStyle = R.attr.editTextLayoutStyle;
    /**
     * This error is an attribute id and is distinct from AlertStyle.error, a style id, despite the
     * shared name.
     */
    public static final int error = R.attr.error;
    public static final int errorInverse = R.attr.errorInverse;
    public static final int loadingButtonStyle = R.attr.loadingButtonStyle;
    public static final int navbarStyle = R.attr.navbarStyle;
    public static final int pickerViewStyle = R.attr.pickerViewStyle;
    public static final int primary = R.attr.primary;
    public static final int progressButtonStyle = R.attr.progressButtonStyle;
    public static final int roundIconViewStyle = R.attr.roundIconViewStyle;
    public static final int sand = R.attr.sand;
    public static final int scrollableButtonStyle = R.attr.scrollableButtonStyle;
    public static final int secondary = R.attr.secondary;
    public static final int secondaryInverse = R.attr.secondaryInverse;
    public static final int skeletonCellStyle = R.attr.skeletonCellStyle;
    public static final int skeletonLayoutStyle = R.attr.skeletonLayoutStyle;
    public static final int statusViewStyle = R.attr.statusViewStyle;
    public static final int warning = R.attr.warning;

    private DefaultAttrs() {}
}
