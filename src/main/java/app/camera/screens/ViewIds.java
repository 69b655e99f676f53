/*
 * Static int holders copied from R.id when the class is first loaded. Callers in this package use
 * them in place of R.id for these views, and the class keeps no other state.
 */
package app.camera.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ViewIds {
    /**
     * The fields are in alphabetical order, and each one equals the R.id entry of the same name.
     */
    public static final int fifth_button = R.id.fifth_button;
    public static final int first_button = R.id.first_button;
    public static final int flow_first_button = R.id.flow_first_button;
    public static final int flow_group = R.id.flow_group;
    public static final int flow_image_view = R.id.flow_image_view;
    public static final int flow_second_button = R.id.flow_second_button;
    public static final int flow_text_view = R.id.flow_text_view;
    public static final int fourth_button = R.id.fourth_button;
    public static final int image_view = R.id.image_view;
    public static final int preview_view = R.id.preview_view;
    public static final int second_button = R.id.second_button;
    public static final int third_button = R.id.third_button;
    public static final int third_frame = R.id.third_frame;
    public static final int third_frame_right = R.id.third_frame_right;
    public static final int third_frame_top = R.id.third_frame_top;

    /**
     * The private constructor stops the holder from being instantiated, so only its static fields
     * are used.
     */
    private ViewIds() {}
}
