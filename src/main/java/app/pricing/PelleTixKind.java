/*
 * Four PelleTix kinds, with the Kotlin-style entries list built once for callers.
 */
package app.pricing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PelleTixKind {
    SUGGEST_RAISE_PRICE,
    CLARIFICATION,
    MIN_PRICE,
    MAX_PRICE;

    /**
     * Built once from values(), so getEntries avoids copying the array on each call.
     */
    @NotNull
    private static final EnumEntries<PelleTixKind> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PelleTixKind> getEntries() {
        return entries;
    }
}
