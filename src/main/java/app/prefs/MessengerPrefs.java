/*
 * Enum with one constant whose preferences name, returned by getPrefsName, is the same text as the
 * constant itself.
 */
package app.prefs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MessengerPrefs {
    MESSENGER_PREFS("MESSENGER_PREFS");

    /**
     * Built once at class initialisation from values(), so getEntries returns this same list
     * object on every call.
     */
    private static final EnumEntries<MessengerPrefs> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String prefsName;

    @NotNull
    public static final EnumEntries<MessengerPrefs> getEntries() {
        return $ENTRIES;
    }

    MessengerPrefs(String prefsName) {
        this.prefsName = prefsName;
    }

    @NotNull
    public final String getPrefsName() {
        return this.prefsName;
    }
}
