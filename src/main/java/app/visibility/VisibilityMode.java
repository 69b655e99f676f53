/*
 * Three visibility states in declared order; getEntries returns a read-only list of them, built
 * once from values() when the class is initialized.
 */
package app.visibility;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VisibilityMode {
    HIDDEN,
    VISIBLE,
    REQUIRED;

    @NotNull
    public static EnumEntries<VisibilityMode> getEntries() {
        return entries;
    }

    private static final EnumEntries<VisibilityMode> entries = EnumEntriesKt.enumEntries(values());
}
