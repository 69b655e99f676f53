/*
 * Defines a Compose composition local for OrdersLimitCardState whose default factory throws.
 * Reading it where no ancestor has provided a value fails with IllegalStateException.
 */
package app.state2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class OrdersLimitCardStateHolder {
    private static final ProvidableCompositionLocal<OrdersLimitCardState> defaultOrdersLimitCardState;

    static {
        // staticCompositionLocalOf does not track reads, so changing the provided value recomposes
        // everything beneath the provider.
        defaultOrdersLimitCardState = CompositionLocalKt.staticCompositionLocalOf(() -> missingOrdersLimitCardState());
    }

    private static final OrdersLimitCardState missingOrdersLimitCardState() {
        throw new IllegalStateException("No OrdersLimitCardState provided");
    }

    public static final ProvidableCompositionLocal<OrdersLimitCardState> getOrdersLimitCardState() {
        return defaultOrdersLimitCardState;
    }
}
