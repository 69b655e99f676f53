/*
 * Builds a new OrderFormRepository on each get() by resolving nine providers and passing their
 * results, in constructor order, to newInstance. Unlike the other factories here, it implements
 * dagger.internal.Factory typed to OrderFormRepository, so get() returns that type through the
 * interface. newInstance can be called directly to build the repository from ready objects.
 */
package app.orderform;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import javax.inject.Provider;

import app.geo.LocationController;

import app.driverorder.convert.RideOrderService;

import app.navigation.screens.RideRepository;

public final class RideFeatureFactory implements dagger.internal.Factory<OrderFormRepository> {
    /**
     * Each field is bound by position: repositoryProvider to UserProfileStore,
     * configurationProvider to AppConfiguration, bookingProvider to AppStructureManager,
     * cityProvider to LocationController, clientProvider to RideRepository, sessionProvider to
     * OrderFormApi, analyticsProvider to RideOrderService, navigatorProvider to RidesApi and
     * mapperProvider to ResourceProvider.
     */
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider configurationProvider;
    private final javax.inject.Provider bookingProvider;
    private final javax.inject.Provider cityProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider navigatorProvider;
    private final javax.inject.Provider mapperProvider;

    public RideFeatureFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        this.repositoryProvider = provider;
        this.configurationProvider = provider2;
        this.bookingProvider = provider3;
        this.cityProvider = provider4;
        this.clientProvider = provider5;
        this.sessionProvider = provider6;
        this.analyticsProvider = provider7;
        this.navigatorProvider = provider8;
        this.mapperProvider = provider9;
    }

    /**
     * Takes providers in the same order as the constructor; because they are raw Provider types, a
     * misordered call compiles and only fails when get() casts.
     */
    public static RideFeatureFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        return new RideFeatureFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    public static OrderFormRepository newInstance(UserProfileStore userProfileStore, AppConfiguration appConfiguration, AppStructureManager appStructureManager, LocationController locationController, RideRepository rideRepository, OrderFormApi orderFormApi, RideOrderService rideOrderService, RidesApi ridesApi, ResourceProvider resourceProvider) {
        return new OrderFormRepository(userProfileStore, appConfiguration, appStructureManager, locationController, rideRepository, orderFormApi, rideOrderService, ridesApi, resourceProvider);
    }

    @Override
    public OrderFormRepository get() {
        // Providers are resolved left to right, so any side effects of creating a dependency
        // happen in parameter order; a ClassCastException here points to a provider passed in the
        // wrong slot.
        return newInstance((UserProfileStore) this.repositoryProvider.get(), (AppConfiguration) this.configurationProvider.get(), (AppStructureManager) this.bookingProvider.get(), (LocationController) this.cityProvider.get(), (RideRepository) this.clientProvider.get(), (OrderFormApi) this.sessionProvider.get(), (RideOrderService) this.analyticsProvider.get(), (RidesApi) this.navigatorProvider.get(), (ResourceProvider) this.mapperProvider.get());
    }
}
