/*
 * Four access levels, NOTHING, API, PUSH and FULL, each carrying a fixed display title returned by
 * getTitle, with getEntries giving Kotlin's EnumEntries list of all constants in declaration
 * order.
 */
package com.obsazo.taxi.rides.core.network_api.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AccessMode {
    NOTHING("Выключен"),
    API("Только API"),
    PUSH("Только пуши"),
    FULL("Полный"),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String title;

    private AccessMode(String title) {
        this.title = title;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

}
