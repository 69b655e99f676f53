/*
 * Builds an OrderRepository from two APIs, an OrderHistoryApi and a DriverOrderApi, through
 * AppModule2.provideIntercityRepository. get() resolves the two providers in order and passes them
 * to the static provide method, which rejects a null result.
 */
package app.di;

import app.api.DriverOrderApi;
import app.api.OrderHistoryApi;
import app.driverorder.convert.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderRepositoryFactory implements Factory<OrderRepository> {
    private final AppModule2 module;

    /**
     * Supplies the OrderHistoryApi, which becomes the first module argument.
     */
    private final Provider<OrderHistoryApi> firstProvider;

    /**
     * Supplies the DriverOrderApi, which becomes the second module argument.
     */
    private final Provider<DriverOrderApi> secondProvider;

    public OrderRepositoryFactory(AppModule2 module, Provider<OrderHistoryApi> firstProvider,
            Provider<DriverOrderApi> secondProvider) {
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static OrderRepositoryFactory create(AppModule2 module,
            Provider<OrderHistoryApi> firstProvider, Provider<DriverOrderApi> secondProvider) {
        return new OrderRepositoryFactory(module, firstProvider, secondProvider);
    }

    public static OrderRepository provide(AppModule2 module, OrderHistoryApi intercityApi,
            DriverOrderApi driverOrderApi) {
        return Preconditions.checkNotNullFromProvides(module.provideIntercityRepository(intercityApi, driverOrderApi));
    }

    @Override
    public OrderRepository get() {
        // The OrderHistoryApi provider is resolved before the DriverOrderApi provider; the two
        // types differ, so swapped providers fail to compile.
        return provide(module, firstProvider.get(), secondProvider.get());
    }
}
