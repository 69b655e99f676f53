/*
 * Names five client route kinds, each carrying a fixed string key returned by getValue; both SN
 * and ORDER kinds have driver-to-A and A-to-B routes, while only SN has the current-B-to-A route.
 */
package app.config2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ClientRouteType {
    SN_FROM_DRIVER_TO_A("client_sn_driver_curr_a"),
    SN_FROM_A_TO_B("client_sn_driver_a_b"),
    SN_FROM_CURRENT_B_TO_A("client_sn_driver_curr_b_a"),
    ORDER_FROM_DRIVER_TO_A("client_order_driver_curr_a"),
    ORDER_FROM_A_TO_B("client_order_driver_a_b");
    
    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final EnumEntries<ClientRouteType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<ClientRouteType> getEntries() {
        return ENTRIES;
    }

    private ClientRouteType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
