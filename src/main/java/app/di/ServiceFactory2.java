/*
 * Exposes a RideDetailsPresenterImpl as the RideDetailsPresenter type through
 * BundleModule.providePresenter. On every call, get() fetches and casts the implementation from
 * its provider and hands it to the static provideService. A null result from the module throws a
 * NullPointerException.
 */
package app.di;

import ride.details.RideDetailsPresenter;
import ride.details.RideDetailsPresenterImpl;
import javax.inject.Provider;

public final class ServiceFactory2 implements dagger.internal.Factory {
    private final BundleModule module;
    private final Provider provider;

    public ServiceFactory2(BundleModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory2 create(BundleModule module, Provider provider) {
        return new ServiceFactory2(module, provider);
    }

    public static RideDetailsPresenter provideService(BundleModule module, RideDetailsPresenterImpl rideDetailsPresenterImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePresenter(rideDetailsPresenterImpl));
    }

    @Override
    public RideDetailsPresenter get() {
        // A provider that yields another type fails here with a ClassCastException.
        return provideService(module, (RideDetailsPresenterImpl) provider.get());
    }
}
