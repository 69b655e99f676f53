/*
 * Holds preference keys for debug options as static constants; the class cannot be built from
 * outside and is reached through INSTANCE.
 */
package app.debug;

import app.prefs.PreferenceKeysKt;
import app.prefs.PreferenceCleaner;

public final class DebugSettings {

    private DebugSettings() {
    }

    private static final PreferenceCleaner.PreferenceKey zoomLevelKey = PreferenceKeysKt.stringKey("debug_display_zoom_level");
    /**
     * Unlike the zoom key, this key has no getter here.
     */
    private static final PreferenceCleaner.PreferenceKey streamHandlingLevelKey = PreferenceKeysKt.preferenceKey("KEY_STREAM_HANDLING_LEVEL");

    public static final DebugSettings INSTANCE = new DebugSettings();

    public final PreferenceCleaner.PreferenceKey getZoomLevelKey() {
        return zoomLevelKey;
    }
}
