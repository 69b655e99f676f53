package uikit;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class AnimationResources {
    public static final int duration = R.integer.header_alert_animation_duration;

    private AnimationResources() {}
}
