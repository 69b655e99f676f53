package app.camera.screens;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class CameraScreenIds {
    public static final int containerId = R.id.containerId;

    private CameraScreenIds() {}
}
