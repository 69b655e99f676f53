/*
 * Two log severities, INFO then ERROR. getEntries returns a list of both, built once from values()
 * in declaration order.
 */
package app.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogLevel {
    INFO,
    ERROR;

    private static final EnumEntries<LogLevel> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LogLevel> getEntries() {
        return $ENTRIES;
    }
}
