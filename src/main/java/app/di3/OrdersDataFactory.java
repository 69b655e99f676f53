/*
 * Builds OrdersData by handing the current Gson to the module's getOrderFromArguments and rejects
 * a null result with NullPointerException. It runs the module on every get(); the component's
 * DoubleCheck wrapper makes the OrdersData one shared instance.
 */
package app.di3;

import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrdersDataFactory implements Factory<OrdersData> {
    private final DriverNewOrderFactory module;

    private final Provider<Gson> gsonProvider;

    public OrdersDataFactory(
            DriverNewOrderFactory module,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static OrdersDataFactory create(final DriverNewOrderFactory module,
                                           final Provider<Gson> gsonProvider) {
        return new OrdersDataFactory(module, gsonProvider);
    }

    public static OrdersData provideOrdersData(
            DriverNewOrderFactory instance,
            Gson gson) {
        return Preconditions.checkNotNullFromProvides(instance.getOrderFromArguments(gson));
    }

    @Override
    public OrdersData get() {
        // Gson is read when get() runs, not when the factory is created.
        return provideOrdersData(module, gsonProvider.get());
    }
}
