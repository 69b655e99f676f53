/*
 * Plugs CityPassengerInteractor into Dagger: five providers are stored at construction and
 * resolved only inside get(), which passes them to newInstance. newInstance holds the only
 * constructor call, so code that already has the dependencies can build an interactor the same
 * way.
 */
package app.passenger;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RidesRepository;
import app.geo.LocationController;
import app.navigation.screens.RideRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CityPassengerInteractor on every get(), asking each provider again.
 */
public final class ProviderFactory implements Factory<CityPassengerInteractor> {
    /**
     * Interactors built here read and change ride state through this repository. If the provider
     * returns one shared repository, they all follow the same ride.
     */
    private final Provider<RideRepository> rideRepositoryProvider;
    private final Provider<UserProfileStore> profileProvider;
    private final Provider<LocationController> locationControllerProvider;
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<RidesRepository> ridesRepositoryProvider;

    public ProviderFactory(Provider<RideRepository> rideRepositoryProvider, Provider<UserProfileStore> profileProvider,
            Provider<LocationController> locationControllerProvider, Provider<RequestExecutor> requestExecutorProvider,
            Provider<RidesRepository> ridesRepositoryProvider) {
        this.rideRepositoryProvider = rideRepositoryProvider;
        this.profileProvider = profileProvider;
        this.locationControllerProvider = locationControllerProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.ridesRepositoryProvider = ridesRepositoryProvider;
    }

    public static ProviderFactory create(Provider<RideRepository> rideRepositoryProvider, Provider<UserProfileStore> profileProvider,
            Provider<LocationController> locationControllerProvider, Provider<RequestExecutor> requestExecutorProvider,
            Provider<RidesRepository> ridesRepositoryProvider) {
        return new ProviderFactory(rideRepositoryProvider, profileProvider, locationControllerProvider,
                requestExecutorProvider, ridesRepositoryProvider);
    }

    /**
     * Keep the two repositories apart: RideRepository holds the ride state the interactor picks
     * screens from, while RidesRepository is queried once, in prepare, for the order under way.
     */
    public static CityPassengerInteractor newInstance(RideRepository rideRepository, UserProfileStore profile,
            LocationController locationController, RequestExecutor requestExecutor, RidesRepository ridesRepository) {
        return new CityPassengerInteractor(rideRepository, profile, locationController, requestExecutor, ridesRepository);
    }

    @Override
    public CityPassengerInteractor get() {
        // Providers resolve left to right in constructor order, so a failure resolving any of them
        // appears when an interactor is requested, not when this factory is made.
        return newInstance(rideRepositoryProvider.get(), profileProvider.get(), locationControllerProvider.get(),
                requestExecutorProvider.get(), ridesRepositoryProvider.get());
    }
}
