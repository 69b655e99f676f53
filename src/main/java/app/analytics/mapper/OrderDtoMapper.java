/*
 * Turns an OrdersData into AnalyticsParams, and returns null when either the order or its id is
 * missing.
 */
package app.analytics.mapper;

import com.obsazo.taxi.rides.core.data.data.OrdersData;

import app.analytics.events.AnalyticsParams;

public final class OrderDtoMapper {
    public static final OrderDtoMapper INSTANCE = new OrderDtoMapper();

    private OrderDtoMapper() {
    }

    public final AnalyticsParams map(OrdersData ordersData) {
        Number id;
        // The id is assigned inside the condition so it is read only once. Its long value becomes
        // the string, so 42.0 gives "42".
        if (!(ordersData == null || (id = ordersData.getId()) == null)) {
            return new AnalyticsParams(String.valueOf(id.longValue()), ordersData.priceToString(),
                    ordersData.getCurrencyCode(), ordersData.getFrom(), ordersData.getTo());
        }
        return null;
    }
}
