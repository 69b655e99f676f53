/*
 * Three drag states; getEntries returns one shared list of them in declaration order, built when
 * the class loads.
 */
package app.pin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DragDirection {
    UP,
    DOWN,
    SETTLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
