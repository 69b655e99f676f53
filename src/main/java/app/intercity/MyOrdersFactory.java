/*
 * Dagger factory for the intercity my-orders presenter: get() pulls an OrderRepository, a
 * UserProfileStore and a RequestExecutor from three providers, then provideMyOrdersPresenter
 * forwards them to module.createMyOrdersPresenter and throws NullPointerException if that returns
 * null. A fresh presenter comes from the module on every get() call.
 */
package app.intercity;

import javax.inject.Provider;

import app.driverorder.convert.OrderRepository;
import app.coroutines.RequestExecutor;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders.DriverAppInterCityMyOrdersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrdersFactory implements Factory {
    private final IntercityModule module;
    private final Provider mapProvider;
    private final Provider userProvider;
    private final Provider geoProvider;

    public MyOrdersFactory(IntercityModule module, Provider mapProvider, Provider userProvider, Provider geoProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
        this.userProvider = userProvider;
        this.geoProvider = geoProvider;
    }

    /**
     * Static entry point that only wraps the constructor, keeping the argument order module,
     * repository, user store, executor.
     */
    public static MyOrdersFactory create(
            IntercityModule module,
            Provider mapProvider,
            Provider userProvider,
            Provider geoProvider
    ) {
        return new MyOrdersFactory(module, mapProvider, userProvider, geoProvider);
    }

    public static DriverAppInterCityMyOrdersContract.Presenter provideMyOrdersPresenter(IntercityModule module, OrderRepository orderRepository, UserProfileStore userProfileStore, RequestExecutor requestExecutor) {
        return (DriverAppInterCityMyOrdersContract.Presenter) Preconditions.checkNotNullFromProvides(module.createMyOrdersPresenter(orderRepository, userProfileStore, requestExecutor));
    }

    @Override
    public DriverAppInterCityMyOrdersContract.Presenter get() {
        // mapProvider supplies the OrderRepository and geoProvider the RequestExecutor; a provider
        // bound to another type fails the raw cast with ClassCastException.
        return provideMyOrdersPresenter(this.module, (OrderRepository)this.mapProvider.get(), (UserProfileStore)this.userProvider.get(), (RequestExecutor)this.geoProvider.get());
    }
}
