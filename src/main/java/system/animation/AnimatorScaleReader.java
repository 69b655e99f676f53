/*
 * Reads the system animator duration scale, returning 1.0 when the setting is missing or not a
 * number.
 */
package system.animation;

import android.content.ContentResolver;
import android.provider.Settings;

public class AnimatorScaleReader {
    public float getAnimatorDurationScale(ContentResolver resolver){
        return Settings.Global.getFloat(resolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0F);
    }
}
