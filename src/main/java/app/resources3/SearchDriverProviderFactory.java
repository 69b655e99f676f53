/*
 * Produces CityRadarViewModel instances for dependency injection. The thirteen Provider handles
 * are captured once, through the constructor or the static create method. Each get() then resolves
 * every handle and passes the results to newSearchDriver, which calls the view model constructor.
 * The numbered parameter order is the contract shared by the constructor, create, newSearchDriver
 * and the view model constructor. If the dependency list changes, all four must be kept in step.
 */
package app.resources3;

import javax.inject.Provider;

import app.analytics.events.AnalyticsManager;
import app.geo.LocationController;
import app.navigation.screens.OrderActions;
import app.navigation.screens.RideRepository;
import app.ride.api.ResourceProvider;
import app.ride.api.DistanceFormatter;

import features.FeatureToggler;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;

/**
 * Builds a new CityRadarViewModel on each get() call from thirteen Provider handles.
 */
public final class SearchDriverProviderFactory implements Factory<CityRadarViewModel> {
    /**
     * The fields are declared out of numeric order. The constructor stores providerN into the
     * Nth-named field, and get() reads them first through thirteenth, so declaration order has no
     * effect.
     */
    private final Provider<UserProfileStore> firstProvider;
    private final Provider<FeatureToggler> thirteenthProvider;
    private final Provider<AnalyticsManager> thirdProvider;
    private final Provider<ClientAppCitySectorData> eleventhProvider;
    private final Provider<CurrencyFormatter> seventhProvider;
    private final Provider<Router> twelfthProvider;
    private final Provider<ResourceProvider> tenthProvider;
    private final Provider<DistanceFormatter> ninthProvider;
    private final Provider<SuccessActionRunner> secondProvider;
    private final Provider<app.navigation.screens.OrderActions> fourthProvider;
    private final Provider<LocationController> fifthProvider;
    private final Provider<RideRepository> sixthProvider;
    private final Provider<RideOrderActions> eighthProvider;

    /**
     * Parameter position decides which argument of the view model each handle feeds. For example,
     * provider12 is the Router handle that ends up as the router argument.
     */
    public SearchDriverProviderFactory(Provider<UserProfileStore> provider, Provider<SuccessActionRunner> provider2, Provider<AnalyticsManager> provider3, Provider<app.navigation.screens.OrderActions> provider4, Provider<LocationController> provider5, Provider<RideRepository> provider6, Provider<CurrencyFormatter> provider7, Provider<RideOrderActions> provider8, Provider<DistanceFormatter> provider9, Provider<ResourceProvider> provider10, Provider<ClientAppCitySectorData> provider11, Provider<Router> provider12, Provider<FeatureToggler> provider13) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
        this.seventhProvider = provider7;
        this.eighthProvider = provider8;
        this.ninthProvider = provider9;
        this.tenthProvider = provider10;
        this.eleventhProvider = provider11;
        this.twelfthProvider = provider12;
        this.thirteenthProvider = provider13;
    }

    /**
     * Static entry point equivalent to the constructor. It takes the same thirteen handles in the
     * same order and stores them unchanged.
     */
    public static SearchDriverProviderFactory create(Provider<UserProfileStore> provider, Provider<SuccessActionRunner> provider2, Provider<AnalyticsManager> provider3, Provider<app.navigation.screens.OrderActions> provider4, Provider<LocationController> provider5, Provider<RideRepository> provider6, Provider<CurrencyFormatter> provider7, Provider<RideOrderActions> provider8, Provider<DistanceFormatter> provider9, Provider<ResourceProvider> provider10, Provider<ClientAppCitySectorData> provider11, Provider<Router> provider12, Provider<FeatureToggler> provider13) {
        return new SearchDriverProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Takes already-resolved values, so it can be used without handles. The Router value is passed on
     * as the router argument, twelfth in order.
     */
    public static CityRadarViewModel newSearchDriver(UserProfileStore userProfileStore, SuccessActionRunner successActionRunner, AnalyticsManager analyticsManager, app.navigation.screens.OrderActions orderActions, LocationController locationController, RideRepository rideRepository, CurrencyFormatter currencyFormatter, RideOrderActions rideOrderActions, DistanceFormatter distanceFormatter, ResourceProvider clientOrderComponent, ClientAppCitySectorData clientAppCitySectorData, Router router, FeatureToggler featureToggler) {
        // The arguments go to the view model constructor in exactly the order received. That
        // includes the ResourceProvider value held in the parameter named clientOrderComponent,
        // which is tenth.
        return new CityRadarViewModel(userProfileStore, successActionRunner, analyticsManager, orderActions, locationController, rideRepository, currencyFormatter, rideOrderActions, distanceFormatter, clientOrderComponent, clientAppCitySectorData, router, featureToggler);
    }

    @Override
    public CityRadarViewModel get() {
        // The handles are resolved left to right before construction. If any get() throws, no view
        // model is built. Whether a handle returns a shared or a new object is up to that
        // provider.
        return newSearchDriver(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get(), this.ninthProvider.get(), this.tenthProvider.get(), this.eleventhProvider.get(), this.twelfthProvider.get(), this.thirteenthProvider.get());
    }
}
