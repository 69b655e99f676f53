package app.camera.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Layouts {
    public static final int camera_screen = R.layout.camera_screen;
    public static final int flow_layout = R.layout.flow_layout;

    private Layouts() {}
}
