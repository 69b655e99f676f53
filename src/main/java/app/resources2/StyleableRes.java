/*
 * Holds styleable attribute arrays and the index constants used to read them.
 */
package app.resources2;

public abstract class StyleableRes {

    /**
     * These indexes match positions in styleableAttrs: 0 is camera_bracketsStrokeColor and 1 is
     * camera_facing.
     */
    public static final int indexFirst = 0;
    public static final int indexSecond = 1;
    public static final int[] styleableAttrs = {
            R.attr.camera_bracketsStrokeColor
            , R.attr.camera_facing
    };

    public static final int[] orderTypesViewAttrs = com.obsazo.taxi.rides.R.styleable.OrderTypesView;
}
