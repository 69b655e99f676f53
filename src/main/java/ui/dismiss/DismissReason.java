/*
 * Names five ways a dismissal is classified; getEntries returns one read-only list of them, built
 * once from values() in declaration order.
 */
package ui.dismiss;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DismissReason {
    TOUCH_OUTSIDE,
    SWIPE_DOWN,
    BACK_PRESSED,
    MANUAL_CLOSE,
    OTHER;

    private static final EnumEntries<DismissReason> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DismissReason> getEntries() {
        return $ENTRIES;
    }
}
