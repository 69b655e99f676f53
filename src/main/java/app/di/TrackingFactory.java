package app.di;

import app.api.AppApi;
import app.driverorder.convert.RidesRepository;
import Li.a_2;

public final class TrackingFactory implements ki.e_2 {
    private final AppModule2 module;
    private final a_2 provider;

    public TrackingFactory(AppModule2 module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TrackingFactory create(AppModule2 module, a_2 provider) {
        return new TrackingFactory(module, provider);
    }

    /**
     * Builds a RidesRepository from an AppApi through provideCommonRepository; the cast throws on
     * another return type.
     */
    public static RidesRepository provideTracking(AppModule2 module, AppApi appApi) {
        return (RidesRepository) ki.h_2.e(module.provideCommonRepository(appApi));
    }

    @Override
    public RidesRepository get() {
        // Resolved on each call.
        return provideTracking(module, (AppApi) provider.get());
    }
}
