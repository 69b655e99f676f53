/*
 * Exposes a RideDetailsInteractorImpl as the RideDetailsInteractor type through
 * BundleModule.provideInteractor. On every get(), the implementation is fetched from the provider,
 * cast and passed to the static provideSector. A null result from the module throws a
 * NullPointerException.
 */
package app.di;

import ride.details.RideDetailsInteractor;
import ride.details.RideDetailsInteractorImpl;
import javax.inject.Provider;

public final class SectorFactory implements dagger.internal.Factory {
    private final BundleModule module;
    private final Provider provider;

    public SectorFactory(BundleModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SectorFactory create(BundleModule module, Provider provider) {
        return new SectorFactory(module, provider);
    }

    public static RideDetailsInteractor provideSector(BundleModule module, RideDetailsInteractorImpl rideDetailsInteractorImpl) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInteractor(rideDetailsInteractorImpl));
    }

    @Override
    public RideDetailsInteractor get() {
        // A provider that yields any other type fails at this cast.
        return provideSector(module, (RideDetailsInteractorImpl) provider.get());
    }
}
