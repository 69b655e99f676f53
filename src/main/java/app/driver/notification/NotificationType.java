/*
 * Three notification categories, with getEntries exposing them in declaration order.
 */
package app.driver.notification;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NotificationType {
    CITY,
    MARKETING_PUSH,
    INTERCITY;

    /**
     * Built once at class load from values(), so each getEntries call returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
