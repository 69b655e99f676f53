package app.camera.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class CameraScreenLayouts {
    public static final int cameraFlow = R.layout.camera_flow;

    private CameraScreenLayouts() {}
}
