/*
 * Names a services vendor, and each constant carries a lowercase string: name() gives GOOGLE,
 * while getValue() gives google. getEntries returns the cached Kotlin entries in declaration
 * order.
 */
package app.services;

import org.jetbrains.annotations.NotNull;

public enum MobileServicesVendor {
    GOOGLE("google"),
    HUAWEI("huawei"),
    UNKNOWN("unknown");

    private static final kotlin.enums.EnumEntries<MobileServicesVendor> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    private final String value;

    private MobileServicesVendor(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
