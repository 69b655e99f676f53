/*
 * Assembles the dependency graph for ClientSearchDriverFragment from three parents: AppComponent,
 * DataSources and RideDependencies. The factory checks each parent for null and builds an
 * implementation whose initialize wires one provider per dependency. Small adapter classes forward
 * to a parent getter and reject null. The interactor, presenter and city-sector factories are
 * wrapped in DoubleCheck, so each keeps one instance per component. These providers feed
 * SearchDriverProviderFactory, either directly or through those factories, and its result is
 * handed to the fragment on inject.
 */
package app.searchdriver.di;

import android.content.Context;

import app.ride.api.DistanceFormatter;
import app.ride.api.ResourceProvider;
import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.RideOrderService;
import app.driverorder.convert.RidesRepository;
import app.analytics.events.AnalyticsManager;
import app.geo.LocationController;
import app.resources3.RideOrderActions;
import app.resources3.SearchDriverFragmentInjector;
import app.resources3.SearchDriverProviderFactory;
import app.resources3.SuccessActionRunner;
import ride.di.RideDependencies;
import app.navigation.screens.OrderActions;
import app.navigation.screens.RideRepository;

import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;
import com.github.terrakok.cicerone.Router;

/**
 * Callers obtain a ClientSearchDriverComponent only through factory(), because the implementation
 * classes are private.
 */
public abstract class SearchDriverComponent {
    /**
     * Returns a new stateless factory on each call. Every create on it yields a separate component
     * with its own cached instances.
     */
    public static ClientSearchDriverComponent.Factory factory() {
        return new SearchDriverComponentFactory();
    }

    private static final class SearchDriverComponentFactory implements ClientSearchDriverComponent.Factory {
        @Override
        public ClientSearchDriverComponent create(AppComponent appComponent,
                                                  DataSources dataSources, RideDependencies rideDependencies) {
            // Fails fast with NullPointerException if any parent is null, before any wiring.
            // Otherwise the adapters would fail only on their first get.
            dagger.internal.Preconditions.checkNotNull(appComponent);
            dagger.internal.Preconditions.checkNotNull(dataSources);
            dagger.internal.Preconditions.checkNotNull(rideDependencies);
            // A new ClientSearchDriverModule is made for each component and shared by the
            // interactor, presenter and city-sector factories.
            return new SearchDriverComponentImpl(new ClientSearchDriverModule(), appComponent, dataSources, rideDependencies);
        }
    }

    /**
     * Holds one provider per dependency. The fields are assigned only in initialize.
     */
    private static final class SearchDriverComponentImpl implements ClientSearchDriverComponent {
        private final SearchDriverComponentImpl component = this;

        private dagger.internal.Provider<UserProfileStore> coreDataProvider;

        private dagger.internal.Provider<RideRepository> serviceProvider;

        private dagger.internal.Provider<OrderTypeRepository> orderTypeRepositoryProvider;

        private dagger.internal.Provider<RideOrderService> secondaryDataProvider;

        private dagger.internal.Provider<RequestExecutor> resourcesProvider;

        private dagger.internal.Provider<Context> contextProvider;

        private dagger.internal.Provider<RidesRepository> preferencesProvider;

        private dagger.internal.Provider<RideOrderActions> interactorProvider;

        private dagger.internal.Provider<SuccessActionRunner> presenterProvider;

        private dagger.internal.Provider<AnalyticsManager> storageProvider;

        private dagger.internal.Provider<OrderActions> apiProvider;

        private dagger.internal.Provider<LocationController> navigationProvider;

        private dagger.internal.Provider<CurrencyFormatter> configProvider;

        private dagger.internal.Provider<DistanceFormatter> locationProvider;

        private dagger.internal.Provider<ResourceProvider> driverStatusProvider;

        private dagger.internal.Provider<AppStructureManager> orderDataProvider;

        private dagger.internal.Provider<ClientAppCitySectorData> citySectorProvider;

        private dagger.internal.Provider<Router> routerProvider;

        private dagger.internal.Provider<features.FeatureToggler> analyticsProvider;

        /**
         * This is a raw type. It holds whatever SearchDriverProviderFactory.create returns and
         * passes it unchanged to the fragment injector.
         */
        private dagger.internal.Provider searchDriverFragmentInjectorDProvider;

        private SearchDriverComponentImpl(ClientSearchDriverModule module, AppComponent appComponent,
                                          DataSources dataSources, RideDependencies rideDependencies) {
            // All wiring happens here, so the component is complete when the constructor returns
            // and inject can be called at once.
            initialize(module, appComponent, dataSources, rideDependencies);
        }

        /**
         * Order matters. Each factory receives the provider fields as they stand at that moment,
         * so every provider must be assigned before the line that passes it on.
         */
        private void initialize(final ClientSearchDriverModule module, final AppComponent appComponent,
                                final DataSources dataSources, final RideDependencies rideDependencies) {
            // The adapters for parent getters hold no value; each get calls the parent again.
            this.coreDataProvider = new CoreDataProvider(appComponent);
            this.serviceProvider = new ServiceProvider(rideDependencies);
            this.orderTypeRepositoryProvider = new OrderTypeRepositoryProvider(rideDependencies);
            this.secondaryDataProvider = new SecondaryDataProvider(dataSources);
            this.resourcesProvider = new ResourcesProvider(appComponent);
            this.contextProvider = new ContextProvider(appComponent);
            this.preferencesProvider = new PreferencesProvider(dataSources);
            // The interactor and presenter providers are wrapped with dagger.internal.DoubleCheck.c. The fragment
            // provider receives these wrapped fields, not the bare factories.
            this.interactorProvider = dagger.internal.DoubleCheck.provider(DriverSearchInteractorFactory.createInteractorFactory(module, serviceProvider, orderTypeRepositoryProvider, coreDataProvider, secondaryDataProvider, resourcesProvider, contextProvider, preferencesProvider));
            // This takes the wrapped interactorProvider assigned just above. The presenter is
            // therefore built from the same cached interactor that the fragment provider receives.
            // If this ran before the interactor assignment, the factory would get a null provider.
            this.presenterProvider = dagger.internal.DoubleCheck.provider(DriverSearchPresenterFactory.createPresenterFactory(module, interactorProvider));
            // The remaining adapters feed only the fragment provider or the city-sector factory.
            this.storageProvider = new StorageProvider(appComponent);
            this.apiProvider = new ApiProvider(rideDependencies);
            this.navigationProvider = new NavigationProvider(appComponent);
            this.configProvider = new ConfigProvider(appComponent);
            this.locationProvider = new LocationProvider(appComponent);
            this.driverStatusProvider = new DriverStatusProvider(appComponent);
            this.orderDataProvider = new OrderDataProvider(appComponent);
            // City-sector data is cached per component. orderDataProvider must already be assigned
            // when this line runs.
            this.citySectorProvider = dagger.internal.DoubleCheck.provider(CitySectorDataFactory.createCitySectorDataFactory(module, orderDataProvider));
            this.routerProvider = new RouterProvider(appComponent);
            this.analyticsProvider = new AnalyticsProvider(appComponent);
            // Argument positions must match SearchDriverProviderFactory.create. coreDataProvider,
            // serviceProvider and interactorProvider also feed the interactor graph, so the
            // fragment provider and the presenter share one cached interactor.
            this.searchDriverFragmentInjectorDProvider = SearchDriverProviderFactory.create(coreDataProvider, presenterProvider, storageProvider, apiProvider, navigationProvider, serviceProvider, configProvider, interactorProvider, locationProvider, driverStatusProvider, citySectorProvider, routerProvider, analyticsProvider);
        }

        // The fragment receives the provider itself, not an instance.
        private ClientSearchDriverFragment injectFragment(ClientSearchDriverFragment instance) {
            // Nothing is resolved at this point. Each adapter's parent getter runs only when a
            // value is requested through this provider.
            SearchDriverFragmentInjector.injectViewModelProvider(instance, searchDriverFragmentInjectorDProvider);
            return instance;
        }

        /**
         * Public injection entry point. It delegates to injectFragment and discards the returned
         * instance.
         */
        @Override
        public void inject(ClientSearchDriverFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Resolves UserProfileStore through appComponent.getUser() on every get, without caching.
         * A null from the parent throws NullPointerException.
         */
        private static final class CoreDataProvider implements dagger.internal.Provider<UserProfileStore> {
            private final AppComponent appComponent;

            CoreDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUser());
            }
        }

        /**
         * Forwards to rideDependencies.getRideRepository() on each get. The same adapter feeds
         * both the interactor factory and the fragment provider.
         */
        private static final class ServiceProvider implements dagger.internal.Provider<RideRepository> {
            private final RideDependencies rideDependencies;

            ServiceProvider(RideDependencies rideDependencies) {
                this.rideDependencies = rideDependencies;
            }

            @Override
            public RideRepository get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(rideDependencies.getRideRepository());
            }
        }

        /**
         * Reads OrderTypeRepository from rideDependencies on each call and rejects null. Only the
         * interactor factory uses it.
         */
        private static final class OrderTypeRepositoryProvider implements dagger.internal.Provider<OrderTypeRepository> {
            private final RideDependencies rideDependencies;

            OrderTypeRepositoryProvider(RideDependencies rideDependencies) {
                this.rideDependencies = rideDependencies;
            }

            @Override
            public OrderTypeRepository get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(rideDependencies.getOrderTypeRepository());
            }
        }

        /**
         * Supplies the RideOrderService returned by dataSources.getLocationApi(). It is queried
         * each time the interactor factory runs, and null is rejected.
         */
        private static final class SecondaryDataProvider implements dagger.internal.Provider<RideOrderService> {
            private final DataSources dataSources;

            SecondaryDataProvider(DataSources dataSources) {
                this.dataSources = dataSources;
            }

            @Override
            public RideOrderService get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(dataSources.getLocationApi());
            }
        }

        /**
         * Supplies the RequestExecutor from appComponent.getMapService() without caching. Only the
         * interactor factory consumes it.
         */
        private static final class ResourcesProvider implements dagger.internal.Provider<RequestExecutor> {
            private final AppComponent appComponent;

            ResourcesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RequestExecutor get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMapService());
            }
        }

        /**
         * Supplies the Android Context from appComponent.getContext() on every get. The interactor
         * factory is its only consumer here.
         */
        private static final class ContextProvider implements dagger.internal.Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        /**
         * Supplies the RidesRepository returned by dataSources.getOrderApi(). A null result fails
         * with NullPointerException.
         */
        private static final class PreferencesProvider implements dagger.internal.Provider<RidesRepository> {
            private final DataSources dataSources;

            PreferencesProvider(DataSources dataSources) {
                this.dataSources = dataSources;
            }

            @Override
            public RidesRepository get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(dataSources.getOrderApi());
            }
        }

        /**
         * Supplies AnalyticsManager from appComponent.getCacheStore() on each call and passes it
         * straight to the fragment provider.
         */
        private static final class StorageProvider implements dagger.internal.Provider<AnalyticsManager> {
            private final AppComponent appComponent;

            StorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
            }
        }

        /**
         * Supplies OrderActions from rideDependencies.getAddressRepository(). The fragment
         * provider reads it fresh on each get.
         */
        private static final class ApiProvider implements dagger.internal.Provider<OrderActions> {
            private final RideDependencies rideDependencies;

            ApiProvider(RideDependencies rideDependencies) {
                this.rideDependencies = rideDependencies;
            }

            @Override
            public OrderActions get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(rideDependencies.getAddressRepository());
            }
        }

        /**
         * Supplies LocationController from appComponent.getSettings2(). No cache sits in front of
         * it.
         */
        private static final class NavigationProvider implements dagger.internal.Provider<LocationController> {
            private final AppComponent appComponent;

            NavigationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationController get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSettings2());
            }
        }

        /**
         * Supplies CurrencyFormatter from appComponent.getUserStore() and rejects null.
         */
        private static final class ConfigProvider implements dagger.internal.Provider<CurrencyFormatter> {
            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CurrencyFormatter get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserStore());
            }
        }

        /**
         * Supplies DistanceFormatter from appComponent.getApiService() on each get.
         */
        private static final class LocationProvider implements dagger.internal.Provider<DistanceFormatter> {
            private final AppComponent appComponent;

            LocationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DistanceFormatter get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getApiService());
            }
        }

        /**
         * Supplies ResourceProvider from appComponent.getSocketClient() on each get.
         */
        private static final class DriverStatusProvider implements dagger.internal.Provider<ResourceProvider> {
            private final AppComponent appComponent;

            DriverStatusProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResourceProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

        /**
         * Supplies AppStructureManager from appComponent.getOrderStore(). Its only consumer here
         * is the cached city-sector factory, so it is queried when that value is first built.
         */
        private static final class OrderDataProvider implements dagger.internal.Provider<AppStructureManager> {
            private final AppComponent appComponent;

            OrderDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppStructureManager get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getOrderStore());
            }
        }

        /**
         * Supplies the Cicerone Router from appComponent.getRouter2(). The fragment provider
         * receives it uncached.
         */
        private static final class RouterProvider implements dagger.internal.Provider<Router> {
            private final AppComponent appComponent;

            RouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Router get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRouter2());
            }
        }

        /**
         * Supplies features.FeatureToggler, taken from getLocationProvider().
         */
        private static final class AnalyticsProvider implements dagger.internal.Provider<features.FeatureToggler> {
            private final AppComponent appComponent;

            AnalyticsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public features.FeatureToggler get() {
                // A null from the parent throws NullPointerException at the first request, not
                // when the component is created.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
            }
        }
    }
}
