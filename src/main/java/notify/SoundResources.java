package notify;

import com.obsazo.taxi.rides.R;

/**
 * The notification sounds by kind (an R substitute): each points at its raw resource.
 */
public final class SoundResources {
    public static final int DEFAULT = R.raw.sound_default;
    public static final int CANCELLED = R.raw.sound_cancelled;
    public static final int PERSONAL = R.raw.sound_personal;
    public static final int ALERT = R.raw.sound_alert;
    public static final int TIMER = R.raw.sound_timer;
    public static final int CLIENT_CANCELLED = R.raw.voice_client_cancelled;
    public static final int PERSONAL_FALLBACK = R.raw.voice_personal;

    private SoundResources() {}
}
