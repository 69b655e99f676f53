/*
 * Fixed set of availability states returned by ServicesCheckResult.getState. The Kotlin
 * EnumEntries list is built once from values() and getEntries returns it in declaration order.
 */
package app.services;

import org.jetbrains.annotations.NotNull;

public enum AvailabilityStatus {
    SUCCESS,
    SERVICE_UPDATING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_MISSING_PERMISSION,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    SERVICE_MISSING;

    private static final kotlin.enums.EnumEntries<AvailabilityStatus> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
