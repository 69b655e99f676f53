/*
 * Four kinds of order change. getEntries returns a Kotlin EnumEntries list that is built once from
 * values() when the class initializes.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OrderChangeType {
    NOTHING,
    CREATE,
    CHANGE,
    REMOVE;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
