/*
 * Holds drawable resource ids as constants, with drawableId set in a static initializer.
 */
package app.resources2;

public abstract class DrawableRes {

    public static final int drawableId;

    static {
        drawableId = R.drawable.ic_camera_flash;
    }

    public static final int order_type_background = com.obsazo.taxi.rides.R.drawable.order_type_background;
}
