package app.di;

import ride.details.RideDetailsInteractor;
import ride.details.RideDetailsInteractorImpl;
import Li.a_2;

public final class SectorFactory implements ki.e_2 {
    private final BundleModule module;
    private final a_2 provider;

    public SectorFactory(BundleModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SectorFactory create(BundleModule module, a_2 provider) {
        return new SectorFactory(module, provider);
    }

    /**
     * Exposes the given RideDetailsInteractorImpl through the module as RideDetailsInteractor; any
     * other return type throws ClassCastException.
     */
    public static RideDetailsInteractor provideSector(BundleModule module, RideDetailsInteractorImpl rideDetailsInteractorImpl) {
        return (RideDetailsInteractor) ki.h_2.e(module.provideInteractor(rideDetailsInteractorImpl));
    }

    @Override
    public RideDetailsInteractor get() {
        // The provider must yield the Impl class, not the interface.
        return provideSector(module, (RideDetailsInteractorImpl) provider.get());
    }
}
