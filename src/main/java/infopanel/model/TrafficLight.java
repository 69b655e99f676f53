/*
 * Three-state enum of red, yellow and green; getEntries returns a Kotlin EnumEntries list created
 * once from values().
 */
package infopanel.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TrafficLight {
    RED,
    YELLOW,
    GREEN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
