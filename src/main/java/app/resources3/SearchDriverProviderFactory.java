package app.resources3;

import Li.a_2;

import app.analytics.events.AnalyticsManager;
import app.geo.LocationController;
import app.navigation.screens.OrderActions;
import app.navigation.screens.RideRepository;
import app.ride.api.ClientOrderComponent;
import app.ride.api.DistanceFormatter;

import features.FeatureToggler;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;
import com.github.terrakok.cicerone.p_2;

import ki.e_2;

/**
 * Builds a new CityRadarViewModel on each get() call from thirteen a_2 handles.
 */
public final class SearchDriverProviderFactory implements e_2<CityRadarViewModel> {
    /**
     * Fields are declared out of order. The ordinal in each name, not the declaration order,
     * matches the constructor parameter position.
     */
    private final a_2<UserProfileStore> firstProvider;
    private final a_2<FeatureToggler> thirteenthProvider;
    private final a_2<AnalyticsManager> thirdProvider;
    private final a_2<ClientAppCitySectorData> eleventhProvider;
    private final a_2<CurrencyFormatter> seventhProvider;
    private final a_2<p_2> twelfthProvider;
    private final a_2<ClientOrderComponent> tenthProvider;
    private final a_2<DistanceFormatter> ninthProvider;
    private final a_2<SuccessActionRunner> secondProvider;
    private final a_2<app.navigation.screens.OrderActions> fourthProvider;
    private final a_2<LocationController> fifthProvider;
    private final a_2<RideRepository> sixthProvider;
    private final a_2<RideOrderActions> eighthProvider;

    /**
     * Argument order is binding: providerN goes to the Nth field, which get() passes as the Nth
     * argument of newSearchDriver. Swapping two handles of the same type would go unnoticed by the
     * compiler.
     */
    public SearchDriverProviderFactory(a_2<UserProfileStore> provider, a_2<SuccessActionRunner> provider2, a_2<AnalyticsManager> provider3, a_2<app.navigation.screens.OrderActions> provider4, a_2<LocationController> provider5, a_2<RideRepository> provider6, a_2<CurrencyFormatter> provider7, a_2<RideOrderActions> provider8, a_2<DistanceFormatter> provider9, a_2<ClientOrderComponent> provider10, a_2<ClientAppCitySectorData> provider11, a_2<p_2> provider12, a_2<FeatureToggler> provider13) {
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
     * Same wiring as the constructor, offered as a static entry point.
     */
    public static SearchDriverProviderFactory create(a_2<UserProfileStore> provider, a_2<SuccessActionRunner> provider2, a_2<AnalyticsManager> provider3, a_2<app.navigation.screens.OrderActions> provider4, a_2<LocationController> provider5, a_2<RideRepository> provider6, a_2<CurrencyFormatter> provider7, a_2<RideOrderActions> provider8, a_2<DistanceFormatter> provider9, a_2<ClientOrderComponent> provider10, a_2<ClientAppCitySectorData> provider11, a_2<p_2> provider12, a_2<FeatureToggler> provider13) {
        return new SearchDriverProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13);
    }

    /**
     * Takes already-resolved values, so it can be used without handles. The p_2 value is passed on
     * as the router argument, twelfth in order.
     */
    public static CityRadarViewModel newSearchDriver(UserProfileStore userProfileStore, SuccessActionRunner successActionRunner, AnalyticsManager analyticsManager, app.navigation.screens.OrderActions orderActions, LocationController locationController, RideRepository rideRepository, CurrencyFormatter currencyFormatter, RideOrderActions rideOrderActions, DistanceFormatter distanceFormatter, ClientOrderComponent clientOrderComponent, ClientAppCitySectorData clientAppCitySectorData, p_2 router, FeatureToggler featureToggler) {
        return new CityRadarViewModel(userProfileStore, successActionRunner, analyticsManager, orderActions, locationController, rideRepository, currencyFormatter, rideOrderActions, distanceFormatter, clientOrderComponent, clientAppCitySectorData, router, featureToggler);
    }

    @Override
    public CityRadarViewModel get() {
        // Every handle's get() is called on each invocation, first to thirteenth. Whether each
        // returns a shared or a new object depends on that handle.
        return newSearchDriver(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get(), this.fourthProvider.get(), this.fifthProvider.get(), this.sixthProvider.get(), this.seventhProvider.get(), this.eighthProvider.get(), this.ninthProvider.get(), this.tenthProvider.get(), this.eleventhProvider.get(), this.twelfthProvider.get(), this.thirteenthProvider.get());
    }
}
