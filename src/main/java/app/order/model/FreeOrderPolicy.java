/*
 * Enumerates three free-order policies, each holding a string code ("free", "needconfirm",
 * "nomoney") returned by getValue; the static block builds a Kotlin EnumEntries list from values()
 * once, and getEntries returns that list on every call.
 */
package app.order.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum FreeOrderPolicy {
    FREE("free"),
    NEED_CONFIRM("needconfirm"),
    NO_MONEY("nomoney");

    private static final EnumEntries entries;
    @NotNull
    private final String value;

    static {
        FreeOrderPolicy[] constants = values();
        entries = EnumEntriesKt.enumEntries(constants);
    }

    private FreeOrderPolicy(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
