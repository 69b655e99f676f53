package app.di;

import app.ride.api.ResourceProvider;
import app.util2.DistanceFormatterImpl;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import Li.a_2;

public final class RideServiceFactory implements ki.e_2 {
    private final UtilityModule module;
    private final a_2 trackerProvider;
    private final a_2 configProvider;

    /**
     * The tracker provider must yield a ResourceProvider and config an AppConfiguration. Both are
     * a_2, so swapping them compiles but fails at the casts.
     */
    public RideServiceFactory(UtilityModule module, a_2 tracker, a_2 config) {
        this.module = module;
        this.trackerProvider = tracker;
        this.configProvider = config;
    }

    public static RideServiceFactory create(UtilityModule module, a_2 tracker, a_2 config) {
        return new RideServiceFactory(module, tracker, config);
    }

    /**
     * The result is cast to DistanceFormatterImpl, the input type ClientFactory2 expects.
     */
    public static DistanceFormatterImpl provideRideService(UtilityModule module, ResourceProvider resourceProvider, AppConfiguration appConfiguration) {
        return (DistanceFormatterImpl) ki.h_2.e(module.provideDistanceConverter(resourceProvider, appConfiguration));
    }

    @Override
    public DistanceFormatterImpl get() {
        return provideRideService(module, (ResourceProvider) trackerProvider.get(), (AppConfiguration) configProvider.get());
    }
}
