/*
 * Enum of info-panel action kinds, each carrying a fixed lowercase action name; getActionName
 * returns it, so CAMERA gives camera-upload.
 */
package infopanel.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ActionKind {
    CAMERA("camera-upload"),
    PROFILE("profile"),
    REPEAT("repeat"),
    EMPTY("empty");

    /**
     * Built once at class load from values(); getEntries returns this same list in declaration
     * order.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String actionName;

    ActionKind(String actionName) {
        this.actionName = actionName;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getActionName() {
        return actionName;
    }
}
