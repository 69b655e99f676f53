package app.di;

import ride.details.RideDetailsPresenter;
import ride.details.RideDetailsPresenterImpl;
import Li.a_2;

public final class ServiceFactory2 implements ki.e_2 {
    private final BundleModule module;
    private final a_2 provider;

    public ServiceFactory2(BundleModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ServiceFactory2 create(BundleModule module, a_2 provider) {
        return new ServiceFactory2(module, provider);
    }

    /**
     * Exposes RideDetailsPresenterImpl as RideDetailsPresenter via the module; another return type
     * throws at the cast.
     */
    public static RideDetailsPresenter provideService(BundleModule module, RideDetailsPresenterImpl rideDetailsPresenterImpl) {
        return (RideDetailsPresenter) ki.h_2.e(module.providePresenter(rideDetailsPresenterImpl));
    }

    @Override
    public RideDetailsPresenter get() {
        // The provider must yield the Impl class, not the interface.
        return provideService(module, (RideDetailsPresenterImpl) provider.get());
    }
}
