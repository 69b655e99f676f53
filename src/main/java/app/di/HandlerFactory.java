package app.di;

import app.coroutines.RequestExecutor;
import app.data.repository.OrderRepository;
import Li.a_2;

public final class HandlerFactory implements ki.e_2 {
    private final ServicesModule module;
    private final a_2 provider;
    private final a_2 keyProvider;

    /**
     * The driver provider must yield an OrderRepository and key a RequestExecutor. Swapping these
     * same-typed arguments compiles but fails in get().
     */
    public HandlerFactory(ServicesModule module, a_2 driver, a_2 key) {
        this.module = module;
        this.provider = driver;
        this.keyProvider = key;
    }

    public static HandlerFactory create(ServicesModule module, a_2 driver, a_2 key) {
        return new HandlerFactory(module, driver, key);
    }

    /**
     * The result is returned as Object, uncast.
     */
    public static Object provideHandler(ServicesModule module, OrderRepository orderRepository, RequestExecutor requestExecutor) {
        return ki.h_2.e(module.provideCityUpdater(orderRepository, requestExecutor));
    }

    @Override
    public Object get() {
        return provideHandler(module, (OrderRepository) provider.get(), (RequestExecutor) keyProvider.get());
    }
}
