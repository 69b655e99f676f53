package app.ui.events;

import Ri.a_2;
import Ri.b_2;

import org.jetbrains.annotations.NotNull;

/**
 * Event types.
 */
public enum ClickType {
    ANY_CLICK,
    BUTTON_CLICK;

    @NotNull
    public static a_2<ClickType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Filled once at class load from values(), in declaration order.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
}
