/*
 * Lists three logout causes and exposes them through a Kotlin EnumEntries list built once from
 * values() when the enum class loads.
 */
package app.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogoutReason {
    USER_REGISTRATION_DENY,
    USER_SETTINGS,
    BAD_TOKEN,;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    LogoutReason() {
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
