/*
 * Lists thirteen named theme colors and exposes them, in declaration order, as a Kotlin
 * EnumEntries list created once from values() during class initialization.
 */
package app.ui.theme;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ThemeColor {
    BRAND,
    BRAND_INVERSE,
    SECONDARY,
    SECONDARY_INVERSE,
    ACCENT,
    ACCENT_INVERSE,
    ERROR,
    ERROR_INVERSE,
    WARNING,
    AIR_DARK,
    SAND,
    AIR,
    PRIMARY;

    @NotNull
    public static EnumEntries<ThemeColor> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
