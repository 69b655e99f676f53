/*
 * Produces an Object from an OrderRepository and a RequestExecutor through
 * ServicesModule.provideCityUpdater. get() reads both providers, casts each value and calls the
 * static provideHandler; a null result from the module throws a NullPointerException.
 */
package app.di;

import app.coroutines.RequestExecutor;
import app.data.repository.OrderRepository;
import javax.inject.Provider;

public final class HandlerFactory implements dagger.internal.Factory {
    private final ServicesModule module;
    private final Provider provider;
    private final Provider keyProvider;

    /**
     * Order matters here: driver must yield an OrderRepository and key must yield a
     * RequestExecutor. Both are plain Provider, so swapping them compiles but fails at the casts
     * in get().
     */
    public HandlerFactory(ServicesModule module, Provider driver, Provider key) {
        this.module = module;
        this.provider = driver;
        this.keyProvider = key;
    }

    public static HandlerFactory create(ServicesModule module, Provider driver, Provider key) {
        return new HandlerFactory(module, driver, key);
    }

    public static Object provideHandler(ServicesModule module, OrderRepository orderRepository, RequestExecutor requestExecutor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCityUpdater(orderRepository, requestExecutor));
    }

    @Override
    public Object get() {
        return provideHandler(module, (OrderRepository) provider.get(), (RequestExecutor) keyProvider.get());
    }
}
