/*
 * Declares two click kinds and exposes them as a Kotlin EnumEntries list built once from values().
 */
package app.ui.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Event types.
 */
public enum ClickType {
    ANY_CLICK,
    BUTTON_CLICK;

    @NotNull
    public static EnumEntries<ClickType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
