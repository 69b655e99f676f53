/*
 * Lists the reasons a hide can be reported for, each with a fixed lowercase string code returned
 * by getValue(). getEntries() exposes all constants as a Kotlin EnumEntries list, built once from
 * values() when the enum loads.
 */
package app.review;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HideReason {
    ORDER_WRONG("order_wrong"),
    NO_LIFETIME("no_lifetime"),
    ORDER_EXPIRED("order_expired"),
    NOT_DRIVER("not_driver"),
    BIDDING_STARTED("bidding_started"),
    ORDER_IGNORE("order_ignore"),
    ANOTHER_SCREEN_OR_SN("another_screen_or_sn"),
    NOT_ACTIVE_APP_OR_NOT_OVERLAY_PERMISSION("not_active_app_or_not_overlay_permisson");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    HideReason(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
