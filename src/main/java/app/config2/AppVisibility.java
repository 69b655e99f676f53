/*
 * Names the two app visibility states, foreground and background, each paired with a lowercase
 * string from getValue; getEntries returns a Kotlin list of the constants built once at class
 * load.
 */
package app.config2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AppVisibility {
    FOREGROUND("foreground"),
    BACKGROUND("background");
    
    private static final EnumEntries<AppVisibility> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<AppVisibility> getEntries() {
        return ENTRIES;
    }

    private AppVisibility(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
