/*
 * Three-constant enum whose getEntries returns an EnumEntries built once from values() when the
 * class loads.
 */
package xj;

import org.jetbrains.annotations.NotNull;

public enum DiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
