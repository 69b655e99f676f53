/*
 * Builds the dependency graph for the city passenger screen. A Builder collects an AppComponent,
 * DataSources and RideDependencies, creates its own RouterHolder and CiceroneHolder, and hands all
 * five to ComponentImpl. ComponentImpl wires every provider once in initialize, during
 * construction, so later calls only read providers that are already wired. Router,
 * NavigatorHolder, RouterProvider and DeeplinkHandler sit behind DoubleCheck and are built once
 * per component, while the other inputs are fetched from the outer components on each get.
 * bindFragment then pushes a navigator holder, a screen router and the view model provider into a
 * CityPassengerFragment.
 */
package app.city.passenger;

import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.RidesRepository;
import app.geo.LocationController;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.screens.DeeplinkHandler;
import app.navigation.screens.DeeplinkParser;
import app.navigation.screens.RideRepository;
import app.navigation.screens.RouterProvider;
import app.navigation.screens.ScreenRouter;
import app.navigation7.FragmentMembersInjector;
import app.navigation7.ViewModelFactory;
import app.passenger.ProviderFactory;

import com.obsazo.taxi.rides.city.passenger.main.ui.CityPassengerFragment;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

import ride.di.RideDependencies;

public abstract class NavigationComponent {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the outer components through fluent setters. Each setter rejects null at once, and
     * build checks that all three were set.
     */
    public static final class Builder {

        /**
         * No setter exists for the two holders, so build creates them. A second build on the same
         * Builder reuses the holders made by the first, so both components share one Cicerone and
         * one RouterImpl.
         */
        private RouterHolder routerHolder;
        private CiceroneHolder ciceroneHolder;
        private AppComponent appComponent;
        private DataSources dataSources;
        private RideDependencies rideDependencies;

        private Builder() {
        }

        public CityPassengerFragmentListener build() {
            if (routerHolder == null) {
                routerHolder = new RouterHolder();
            }

            if (ciceroneHolder == null) {
                ciceroneHolder = new CiceroneHolder();
            }

            // checkBuilderRequirement throws IllegalStateException naming the class when its
            // setter was never called; for example, build without setTariffComponent fails on
            // DataSources.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(dataSources, DataSources.class);
            Preconditions.checkBuilderRequirement(rideDependencies, RideDependencies.class);

            return new ComponentImpl(this.routerHolder, this.ciceroneHolder, this.appComponent, this.dataSources, this.rideDependencies);
        }

        /**
         * Stores the RideDependencies, whatever the method name says. A null argument throws
         * NullPointerException here rather than later in build.
         */
        public Builder setAppComponent(RideDependencies dependencies) {
            this.rideDependencies = (RideDependencies) Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Stores the AppComponent, which later backs the profile store, location controller and
         * request executor providers.
         */
        public Builder setNetworkComponent(AppComponent appComponent) {
            this.appComponent = (AppComponent) Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Stores the DataSources, read only by TariffProvider to supply the RidesRepository.
         */
        public Builder setTariffComponent(DataSources dataSources) {
            this.dataSources = (DataSources) Preconditions.checkNotNull(dataSources);
            return this;
        }
    }

    /**
     * Component instance behind CityPassengerFragmentListener. Its providers are assigned once in
     * initialize and never replaced, so each scoped provider returns one object for the
     * component's whole life.
     */
    private final static class ComponentImpl implements CityPassengerFragmentListener {

        private final ComponentImpl componentImpl = this;

        private Provider<RouterProvider> navigationRouterProvider;
        private Provider<RideRepository> rideRepositoryProvider;
        private Provider<UserProfileStore> profileRepositoryProvider;
        private Provider<LocationController> locationControllerProvider;
        private Provider<RequestExecutor> requestExecutorProvider;
        private Provider<RidesRepository> provideTariffCalculatorDependencies$orderRepositoryProvider;
        private Provider cityPassengerDependenciesProvider;
        private Provider<DeeplinkParser> deeplinkParserProvider;
        /**
         * Scoped DeeplinkHandler. It is the same RouterImpl object that navigationRouterProvider
         * returns as a RouterProvider, because both read one RouterHolder.
         */
        private Provider<DeeplinkHandler> navigatorProvider;
        private Provider viewModelProvider;
        /**
         * Scoped Router from the CiceroneHolder. The view model factory, getRouter and the screen
         * router injected into the fragment all share it.
         */
        private Provider<Router> routerProvider;
        /**
         * Scoped NavigatorHolder from the same Cicerone as routerProvider, so commands sent
         * through that Router reach whatever navigator is set on this holder.
         */
        private Provider<NavigatorHolder> navigatorHolderProvider;
        /**
         * Kept for the two getters that read RideDependencies directly instead of going through a
         * provider.
         */
        private final RideDependencies rideDependencies;

        private ComponentImpl(
                RouterHolder routerHolder,
                CiceroneHolder ciceroneHolder,
                AppComponent appComponent,
                DataSources dataSources,
                RideDependencies rideDependencies
        ) {
            this.rideDependencies = rideDependencies;
            this.initialize(routerHolder, ciceroneHolder, appComponent, dataSources, rideDependencies);
        }

        @SuppressWarnings("unchecked")
        private void initialize(
                RouterHolder routerHolder,
                CiceroneHolder ciceroneHolder,
                AppComponent appComponent,
                DataSources dataSources,
                RideDependencies rideDependencies
        ) {
            // The three holder-backed providers are wrapped in DoubleCheck: the first get resolves
            // and caches the value, and every later get returns that same value.
            this.routerProvider = DoubleCheck.provider(NavigatorHolderProvider.create(ciceroneHolder));
            this.navigationRouterProvider = DoubleCheck.provider(NavigationRouterProvider.create(routerHolder));
            this.navigatorHolderProvider = DoubleCheck.provider(CiceroneRouterProvider.create(ciceroneHolder));

            // These providers are unscoped. Each get calls the outer component again and throws on
            // a null result, so nothing is cached here.
            this.rideRepositoryProvider = new ApiProvider(rideDependencies);
            this.profileRepositoryProvider = new ProfileRepositoryProvider(appComponent);
            this.locationControllerProvider = new ConfigProvider(appComponent);
            this.requestExecutorProvider = new PriceCalculatorProvider(appComponent);
            this.provideTariffCalculatorDependencies$orderRepositoryProvider = new TariffProvider(dataSources);
            // Bundles the five data providers into one provider of city passenger dependencies.
            // The providers themselves are passed, not the values they produce.
            this.cityPassengerDependenciesProvider = ProviderFactory.create(
                    rideRepositoryProvider,
                    profileRepositoryProvider,
                    locationControllerProvider,
                    requestExecutorProvider,
                    provideTariffCalculatorDependencies$orderRepositoryProvider);
            // The DeeplinkParser comes from rideDependencies.getPaymentRepository(), cast to
            // DeeplinkParser.
            this.deeplinkParserProvider = new CapabilityProvider(rideDependencies);
            this.navigatorProvider = DoubleCheck.provider(NavigatorProvider.create(routerHolder));
            // The view model factory takes the dependency bundle, the scoped Router, the parser
            // and the scoped DeeplinkHandler. It must be wired last, because it reads the fields
            // assigned above, which would still be null if this came first.
            this.viewModelProvider = ViewModelFactory.create(
                    cityPassengerDependenciesProvider,
                    routerProvider,
                    deeplinkParserProvider,
                    navigatorProvider
            );
        }

        /**
         * Injects in a fixed order: navigator holder, then screen router, then view model
         * provider. Each call builds a new RouterNavigator, but every one wraps the single scoped
         * Router, so every bound fragment sends commands through the same Router.
         */
        private CityPassengerFragment injectCityPassengerFragment(CityPassengerFragment instance) {
            FragmentMembersInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
            // The screen router comes from getFareRepository(). A null throws instead of being
            // injected.
            // The flow's screens (driver search, ride) open in this flow's own container: they are its
            // children and take the flow's component from it (SearchDriverHolder, RideNavigationDependencies).
            FragmentMembersInjector.injectScreenRouter(instance, (ScreenRouter) Preconditions.checkNotNullFromComponent(
                    new app.navigation5.RouterNavigator(routerProvider.get())
            ));
            // Passes the provider rather than a view model produced by it.
            FragmentMembersInjector.injectViewModelProvider(instance, viewModelProvider);
            return instance;
        }

        @Override
        public OrderTypeRepository getOrderTypeRepository() {
            // Reads the repository from RideDependencies on every call, with no caching. A null
            // result throws instead of being returned.
            return (OrderTypeRepository) Preconditions.checkNotNullFromComponent(
                    this.rideDependencies.getOrderTypeRepository()
            );
        }

        @Override
        public Router getRouter() {
            return routerProvider.get();
        }

        @Override
        public RideRepository getRideRepository() {
            // Does the same lookup as ApiProvider.get, asking RideDependencies again on each call.
            return (RideRepository) Preconditions.checkNotNullFromComponent(
                    this.rideDependencies.getRideRepository()
            );
        }

        @Override
        public RouterProvider getOrderFlowRepository() {
            // Returns the scoped RouterProvider, which is the same RouterImpl also handed out as
            // the DeeplinkHandler.
            return navigationRouterProvider.get();
        }

        @Override
        public void bindFragment(CityPassengerFragment fragment) {
            injectCityPassengerFragment(fragment);
        }

        /**
         * Supplies the RideRepository for the dependency bundle by asking RideDependencies on each
         * get. A null result throws.
         */
        private static final class ApiProvider implements Provider<RideRepository> {

            private final RideDependencies rideDependencies;

            ApiProvider(RideDependencies rideDependencies) {
                this.rideDependencies = rideDependencies;
            }

            @Override
            public RideRepository get() {
                return (RideRepository) Preconditions.checkNotNullFromComponent(
                        this.rideDependencies.getRideRepository()
                );
            }
        }

        /**
         * Supplies the UserProfileStore from appComponent.getUser() on each get. A null result
         * throws.
         */
        private static final class ProfileRepositoryProvider implements Provider<UserProfileStore> {

            private final AppComponent appComponent;

            ProfileRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                return (UserProfileStore) Preconditions.checkNotNullFromComponent(
                        this.appComponent.getUser()
                );
            }
        }

        /**
         * Supplies the LocationController from appComponent.getSettings2() on each get. A null
         * result throws.
         */
        private static final class ConfigProvider implements Provider<LocationController> {

            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationController get() {
                return (LocationController) Preconditions.checkNotNullFromComponent(
                        this.appComponent.getSettings2()
                );
            }
        }

        /**
         * Supplies the RequestExecutor from appComponent.getMapService() on each get. A null
         * result throws.
         */
        private static final class PriceCalculatorProvider implements Provider<RequestExecutor> {

            private final AppComponent appComponent;

            PriceCalculatorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RequestExecutor get() {
                return (RequestExecutor) Preconditions.checkNotNullFromComponent(
                        this.appComponent.getMapService()
                );
            }
        }

        /**
         * Supplies the RidesRepository from dataSources.getOrderApi() on each get. A null result
         * throws.
         */
        private static final class TariffProvider implements Provider<RidesRepository> {

            private final DataSources dataSources;

            TariffProvider(DataSources dataSources) {
                this.dataSources = dataSources;
            }

            @Override
            public RidesRepository get() {
                return (RidesRepository) Preconditions.checkNotNullFromComponent(
                        this.dataSources.getOrderApi()
                );
            }
        }

        /**
         * Supplies the DeeplinkParser by casting what rideDependencies.getPaymentRepository()
         * returns. A null result throws, and a value that is not a DeeplinkParser fails the cast
         * with ClassCastException.
         */
        private static final class CapabilityProvider implements Provider<DeeplinkParser> {

            private final RideDependencies rideDependencies;

            CapabilityProvider(RideDependencies rideDependencies) {
                this.rideDependencies = rideDependencies;
            }

            @Override
            public DeeplinkParser get() {
                return (DeeplinkParser) Preconditions.checkNotNullFromComponent(
                        this.rideDependencies.getPaymentRepository()
                );
            }
        }
    }
}
