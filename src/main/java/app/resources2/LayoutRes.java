/*
 * Holds three layout resource ids, assigned in a static initializer when the class is first
 * loaded.
 */
package app.resources2;

public abstract class LayoutRes {

    public static final int layoutPrimary;
    public static final int layoutSecondary;
    public static final int layoutTertiary;

    static {
        layoutPrimary = R.layout.fragment_camera;
        layoutSecondary = R.layout.fragment_camera_flow;
        layoutTertiary = R.layout.fragment_photo;
    }

}
