/*
 * Builds an object graph from four required inputs, then uses it to return objects and to fill the
 * fields of DriverNearOrderActivity, DriverNewFreeOrderDialog and OrderInfoBinder. The builder
 * collects an AppComponent, a DataSources, a DriverNewOrderFactory and a
 * DriverNewOrderDependencies, and build() passes them to DriverComponentImpl. Its constructor
 * wires providers in two passes, and later providers take earlier ones as inputs, so the passes
 * must run in order. Nine bindings are wrapped in DoubleCheck and give one shared instance per
 * component; the nested provider classes instead call their input on every get() and throw
 * NullPointerException when it returns null.
 */
package app.di3;

import android.content.Context;

import app.analytics.events.AnalyticsManager;
import app.di2.AppComponent;
import app.order.info.OrderInfoBinder;
import orderinfo.OrderInfoMembersInjector;
import app.deals.ActivityMembersInjector;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNearOrderActivity;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNearOrderActivityInjector;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialog;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.DriverNewFreeOrderDialogInjector;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderBidHandler;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderViewModel;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.NewFreeOrderComponentFactoryImpl;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

import courier.CourierAnalyticsFactory;
import analytics.courier.CourierExecAnalytics;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.util.DeviceInfo;
import distance.DistanceFormatterFactory;
import app.util2.DistanceFormatterImpl;
import lorvovio.tender.DriverNewFreeOrderFactory;
import lorvovio.tender.TenderBidArguments;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.DriverOrderRepository;
import app.driverorder.convert.RideDriverRepository;
import io.reactivex.rxjava3.subjects.PublishSubject;
import features.FeatureToggler;
import experiments.PriceFormatter;
import experiments.RankTextFormatter;
import experiments.RouteEstimator;
import app.ordercard.FreeOrderFactory;
import app.geo.LocationController;
import app.driverorder.convert.LocationRepository;
import app.coroutines.RequestExecutor;
import app.neworder.BaseOrderAction;
import app.prefs.AppPreferences;
import app.prefs.PreferenceCleaner;
import app.ride.api.ResourceProvider;

/**
 * DriverComponentImpl and the builder both have private constructors, so builder() is the only way
 * to get a DriverNewOrderComponent from this class.
 */
public abstract class DaggerDriverComponent {

    /**
     * Returns a new, empty builder on each call, so two callers build independent components.
     */
    public static DriverComponentBuilder builder() {
        return new DriverComponentBuilder();
    }

    /**
     * Each setter rejects null at once with NullPointerException, and calling a setter twice keeps
     * the last value. Setters return this, so calls can be chained in any order before build().
     */
    public static final class DriverComponentBuilder {
        private DriverNewOrderFactory driverModule;
        private AppComponent appModule;
        private DataSources networkModule;
        private DriverNewOrderDependencies dependencies;

        private DriverComponentBuilder() {
        }

        public DriverComponentBuilder appComponent(AppComponent appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Sets the DriverNewOrderDependencies, which supplies the tender, the application and the
         * other values that the component reads from dependencies.
         */
        public DriverComponentBuilder sharedAppComponent(DriverNewOrderDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * Sets the module that the factory classes call to create the orders data, the routers,
         * the bid handler and the other cached objects.
         */
        public DriverComponentBuilder factory(DriverNewOrderFactory driverModule) {
            this.driverModule = Preconditions.checkNotNull(driverModule);
            return this;
        }

        public DriverComponentBuilder dataSources(DataSources networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming the first unset input, checked in the order factory,
         * appComponent, dataSources, sharedAppComponent. Example: setting only appComponent and
         * factory throws for DataSources, not for DriverNewOrderDependencies. Each call makes a
         * new DriverComponentImpl, so two build() calls give two components that share no cached
         * objects.
         */
        public DriverNewOrderComponent build() {
            Preconditions.checkBuilderRequirement(driverModule, DriverNewOrderFactory.class);
            Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
            Preconditions.checkBuilderRequirement(networkModule, DataSources.class);
            Preconditions.checkBuilderRequirement(dependencies, DriverNewOrderDependencies.class);
            return new DriverComponentImpl(driverModule, appModule, networkModule, dependencies);
        }
    }

    /**
     * Keeps the three inputs it reads directly, plus one field per binding; the provider fields
     * are set once by the constructor and are only read afterwards.
     */
    private static final class DriverComponentImpl implements DriverNewOrderComponent {
        /**
         * Read on every call of methods such as getApplication and getMasterTender, so a null from
         * it fails at that call, not at build time.
         */
        private final DriverNewOrderDependencies dependencies;

        private final AppComponent appComponent;

        private final DataSources dataSources;

        private final DriverComponentImpl componentImpl = this;

        private Provider<Gson> gsonProvider;

        private Provider<OrdersData> ordersDataProvider;

        private Provider<ResourceProvider> settingsProvider;

        private Provider<LorvoVioTender> lorvoVioTenderProvider;

        /**
         * Caches the TenderBidArguments. It is separate from tariffRepositoryProvider, which
         * supplies a CurrencyFormatter from getUserStore() without caching.
         */
        private Provider<TenderBidArguments> tariffRepositoryProvider2;

        private Provider<Context> contextProvider;

        private Provider<RequestExecutor> requestExecutorProvider;

        private Provider<DriverOrderRepository> driverOrderRepositoryProvider;

        private Provider<AppStructureManager> appStructureManagerProvider;

        private Provider<DriverAppCitySectorData> interactorProvider;

        private Provider<LocationController> locationControllerProvider;

        private Provider<RideDriverRepository> rideDriverRepositoryProvider;

        private Provider<FreeOrderBidHandler> freeOrderBidHandlerProvider;

        private Provider<UserProfileStore> userSettingsProvider;

        private Provider<AnalyticsManager> apiServiceProvider;

        /**
         * Typed DeviceInfo and fed from getLocationSource(); only CourierAnalyticsFactory takes
         * it.
         */
        private Provider<DeviceInfo> freeOrderProvider;

        private Provider<CourierExecAnalytics> courierAnalyticsProvider;

        private Provider<PreferenceCleaner> preferenceCleanerProvider;

        /**
         * Holds the FreeOrderFactory itself rather than a Provider field. It is passed only to
         * DriverNewFreeOrderFactory.create and is not wrapped in DoubleCheck.
         */
        private FreeOrderFactory managerProvider;

        /**
         * Router that the module supplies and DoubleCheck caches; appRouterProvider is a second,
         * uncached Router taken from AppComponent.
         */
        private Provider<Router> ciceroneRouterProvider;

        private Provider<FeatureToggler> featureTogglerProvider;

        private Provider<BaseOrderAction> orderManagerProvider;

        private Provider<DrawerController> basePresenterProvider;

        private Provider<CurrencyFormatter> tariffRepositoryProvider;

        private Provider<Router> appRouterProvider;

        /**
         * Kept only so that freeOrderFactoryProvider can be built from it.
         */
        private DriverNewFreeOrderFactory newFreeOrderFactory;

        private Provider<FreeOrderViewModel.FreeOrderFactory> freeOrderFactoryProvider;

        private Provider<NavigatorHolder> navigatorHolderProvider;

        /**
         * One subject per component, returned by both getPublishSubject and getAppSettings.
         */
        private Provider<PublishSubject<Object>> publishSubjectProvider;

        private Provider<AppConfiguration> appConfigurationProvider;

        private Provider<DistanceFormatterImpl> distanceFormatterProvider;

        private Provider<RouteEstimator> locationPresenterProvider;

        /**
         * Like the other nested providers, it holds only its source and calls it on every get(),
         * so nothing is cached; a null from getCacheStore() throws NullPointerException at that
         * call. It feeds CourierAnalyticsFactory, FreeOrderFactory and OrderManagerFactory.
         */
        private static final class ApiServiceProvider implements Provider<AnalyticsManager> {
            private final AppComponent appComponent;

            ApiServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
            }
        }

        /**
         * Supplies getConfiguration() on each call; its only consumer here is
         * DistanceFormatterFactory.
         */
        private static final class AppConfigurationProvider implements Provider<AppConfiguration> {
            private final AppComponent appComponent;

            AppConfigurationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppConfiguration get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getConfiguration());
            }
        }

        /**
         * Supplies the FeatureToggler from getLocationProvider() to OrderManagerFactory,
         * DriverNewFreeOrderFactory and LocationPresenterFactory; createPresenterFactory calls the
         * same getter directly.
         */
        private static final class CityDataProvider implements Provider<FeatureToggler> {
            private final AppComponent appComponent;

            CityDataProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FeatureToggler get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
            }
        }

        /**
         * Returns appComponent's Gson on each call; OrdersDataFactory, FreeOrderDialogFactory and
         * DriverNewFreeOrderFactory all read it through here.
         */
        private static final class GsonProvider implements Provider<Gson> {
            private final AppComponent appComponent;

            GsonProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getGson());
            }
        }

        /**
         * Reads getUser() on each call. getCityCourierAnalytics passes this provider itself, not a
         * resolved value, into CourierExecAnalytics.
         */
        private static final class UserSettingsProvider implements Provider<UserProfileStore> {
            private final AppComponent appComponent;

            UserSettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUser());
            }
        }

        /**
         * Returns the DeviceInfo from getLocationSource(); CourierAnalyticsFactory is its only
         * consumer.
         */
        private static final class FreeOrderProvider implements Provider<DeviceInfo> {
            private final AppComponent appComponent;

            FreeOrderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DeviceInfo get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocationSource());
            }
        }

        /**
         * Reads from DataSources, not AppComponent, and supplies the RideDriverRepository that
         * only FreeOrderDialogFactory takes.
         */
        private static final class OrderTypeProvider implements Provider<RideDriverRepository> {
            private final DataSources dataSources;

            OrderTypeProvider(DataSources dataSources) {
                this.dataSources = dataSources;
            }

            @Override
            public RideDriverRepository get() {
                return Preconditions.checkNotNullFromComponent(dataSources.getDriverOrderApi());
            }
        }

        /**
         * Feeds DriverNewFreeOrderFactory. getPriceFormatter and injectMainPresenter call
         * getUserStore() directly instead of going through this class.
         */
        private static final class TariffRepositoryProvider implements Provider<CurrencyFormatter> {
            private final AppComponent appComponent;

            TariffRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CurrencyFormatter get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserStore());
            }
        }

        /**
         * Reads getPaymentApi() for FreeOrderDialogFactory and OrderManagerFactory;
         * getDriverOrderRepository calls the same getter without this class.
         */
        private static final class DriverOrderRepositoryProvider implements Provider<DriverOrderRepository> {
            private final DataSources dataSources;

            DriverOrderRepositoryProvider(DataSources dataSources) {
                this.dataSources = dataSources;
            }

            @Override
            public DriverOrderRepository get() {
                return Preconditions.checkNotNullFromComponent(dataSources.getPaymentApi());
            }
        }

        /**
         * Backed by getSettings2(); injectNearOrderActivity calls that getter directly for its
         * cache-manager field.
         */
        private static final class LocationControllerProvider implements Provider<LocationController> {
            private final AppComponent appComponent;

            LocationControllerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationController get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSettings2());
            }
        }

        /**
         * Supplies the PreferenceCleaner from getLogger(); only FreeOrderFactory takes it.
         */
        private static final class SectorProvider implements Provider<PreferenceCleaner> {
            private final AppComponent appComponent;

            SectorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public PreferenceCleaner get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
            }
        }

        /**
         * Supplies the ResourceProvider from getSocketClient() to TariffRepositoryFactory,
         * DriverNewFreeOrderFactory and DistanceFormatterFactory.
         */
        private static final class SettingsProvider implements Provider<ResourceProvider> {
            private final AppComponent appComponent;

            SettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResourceProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

        /**
         * Backs the cached DriverAppCitySectorData; InteractorFactory is its only consumer.
         */
        private static final class AppStructureManagerProvider implements Provider<AppStructureManager> {
            private final AppComponent appComponent;

            AppStructureManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppStructureManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getOrderStore());
            }
        }

        /**
         * Supplies the drawer controller, and only to DriverNewFreeOrderFactory.
         */
        private static final class BasePresenterProvider implements Provider<DrawerController> {
            private final AppComponent appComponent;

            BasePresenterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DrawerController get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController());
            }
        }

        /**
         * Reads getRouter2() on each call. DriverNewFreeOrderFactory gets this router, while
         * OrderManagerFactory gets the module's cached one.
         */
        private static final class AppRouterProvider implements Provider<Router> {
            private final AppComponent appComponent;

            AppRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Router get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRouter2());
            }
        }

        /**
         * The only nested provider backed by DriverNewOrderDependencies; TariffRepositoryFactory,
         * FreeOrderDialogFactory, FreeOrderFactory and OrderManagerFactory all take it.
         */
        private static final class LorvoVioTenderProvider implements Provider<LorvoVioTender> {
            private final DriverNewOrderDependencies dependencies;

            LorvoVioTenderProvider(DriverNewOrderDependencies dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public LorvoVioTender get() {
                return Preconditions.checkNotNullFromComponent(dependencies.getMasterTender());
            }
        }

        /**
         * Only FreeOrderDialogFactory takes this Context.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        /**
         * Backed by getMapService(); it feeds FreeOrderDialogFactory and OrderManagerFactory.
         */
        private static final class RequestExecutorProvider implements Provider<RequestExecutor> {
            private final AppComponent appComponent;

            RequestExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RequestExecutor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMapService());
            }
        }

        /**
         * Builds a new RankTextFormatter on every call from the toggler that CityDataProvider also
         * reads, with no caching. Its only caller is injectMainPresenter, so each bound
         * OrderInfoBinder gets its own formatter.
         */
        private RankTextFormatter createPresenterFactory() {
            return new RankTextFormatter(Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider()));
        }

        /**
         * Stores the inputs, then runs the two passes. initSecondProviders reads fields that
         * initFirstProviders sets, so swapping the calls would hand null fields to the factory
         * create calls.
         */
        private DriverComponentImpl(DriverNewOrderFactory driverModuleArg, AppComponent appModuleArg, DataSources networkModuleArg, DriverNewOrderDependencies dependenciesArg) {
            this.dependencies = dependenciesArg;
            this.appComponent = appModuleArg;
            this.dataSources = networkModuleArg;
            initFirstProviders(driverModuleArg, appModuleArg, networkModuleArg, dependenciesArg);
            initSecondProviders(driverModuleArg, appModuleArg, networkModuleArg, dependenciesArg);
        }

        /**
         * Order inside this method matters the same way: each line may only use fields assigned
         * above it. The DoubleCheck wrappers and the nested providers read nothing when they are
         * created; their inputs are read on the first get() that reaches them.
         */
        private void initFirstProviders(DriverNewOrderFactory driverModuleArg, AppComponent appModuleArg, DataSources networkModuleArg, DriverNewOrderDependencies dependenciesArg) {
            gsonProvider = new GsonProvider(appModuleArg);
            // Cached so that every consumer sees one OrdersData, which the module builds from Gson
            // on the first get().
            ordersDataProvider = DoubleCheck.provider(OrdersDataFactory.create(driverModuleArg, gsonProvider));
            settingsProvider = new SettingsProvider(appModuleArg);
            lorvoVioTenderProvider = new LorvoVioTenderProvider(dependenciesArg);
            // Needs settingsProvider, lorvoVioTenderProvider and ordersDataProvider, all
            // assigned just above.
            tariffRepositoryProvider2 = DoubleCheck.provider(TariffRepositoryFactory.create(driverModuleArg, settingsProvider, lorvoVioTenderProvider, ordersDataProvider));
            contextProvider = new ContextProvider(appModuleArg);
            requestExecutorProvider = new RequestExecutorProvider(appModuleArg);
            driverOrderRepositoryProvider = new DriverOrderRepositoryProvider(networkModuleArg);
            // The assignment inside the argument sets appStructureManagerProvider and passes it in
            // one step; that field is read nowhere else.
            interactorProvider = DoubleCheck.provider(InteractorFactory.create(driverModuleArg, appStructureManagerProvider = new AppStructureManagerProvider(appModuleArg)));
            locationControllerProvider = new LocationControllerProvider(appModuleArg);
            rideDriverRepositoryProvider = new OrderTypeProvider(networkModuleArg);
            // A cached handler built from providers that are all set earlier in this method;
            // FreeOrderFactory and DriverNewFreeOrderFactory later share it.
            freeOrderBidHandlerProvider = DoubleCheck.provider(FreeOrderDialogFactory.create(driverModuleArg, contextProvider, requestExecutorProvider, driverOrderRepositoryProvider, interactorProvider, locationControllerProvider, rideDriverRepositoryProvider, lorvoVioTenderProvider, gsonProvider));
            userSettingsProvider = new UserSettingsProvider(appModuleArg);
            apiServiceProvider = new ApiServiceProvider(appModuleArg);
            freeOrderProvider = new FreeOrderProvider(appModuleArg);
            // Must come before managerProvider, which takes it; it is not wrapped in DoubleCheck
            // here.
            courierAnalyticsProvider = CourierAnalyticsFactory.create(apiServiceProvider, userSettingsProvider, freeOrderProvider);
            preferenceCleanerProvider = new SectorProvider(appModuleArg);
            // Takes ten providers, among them the cached tender arguments, orders data, sector
            // data and bid handler; the result is not wrapped in DoubleCheck.
            managerProvider = FreeOrderFactory.create(apiServiceProvider, courierAnalyticsProvider, userSettingsProvider, locationControllerProvider, tariffRepositoryProvider2, ordersDataProvider, lorvoVioTenderProvider, interactorProvider, freeOrderBidHandlerProvider, preferenceCleanerProvider);
            ciceroneRouterProvider = DoubleCheck.provider(RouterFactory.create(driverModuleArg));
            featureTogglerProvider = new CityDataProvider(appModuleArg);
            // Needs ciceroneRouterProvider and featureTogglerProvider from the two lines above.
            // getCityRepository and getOrderAction both return this one cached instance.
            orderManagerProvider = DoubleCheck.provider(OrderManagerFactory.create(driverModuleArg, ordersDataProvider, ciceroneRouterProvider, lorvoVioTenderProvider, interactorProvider, tariffRepositoryProvider2, apiServiceProvider, driverOrderRepositoryProvider, requestExecutorProvider, userSettingsProvider, featureTogglerProvider));
            basePresenterProvider = new BasePresenterProvider(appModuleArg);
            tariffRepositoryProvider = new TariffRepositoryProvider(appModuleArg);
            appRouterProvider = new AppRouterProvider(appModuleArg);
        }

        /**
         * Everything here depends on fields from initFirstProviders, except the navigator holder,
         * the subject and appConfigurationProvider, which need only the inputs.
         */
        private void initSecondProviders(DriverNewOrderFactory driverModuleArg, AppComponent appModuleArg, DataSources networkModuleArg, DriverNewOrderDependencies dependenciesArg) {
            // Takes fourteen inputs, among them managerProvider and the uncached
            // CurrencyFormatter, drawer controller and router reads.
            newFreeOrderFactory = DriverNewFreeOrderFactory.create(tariffRepositoryProvider2, freeOrderBidHandlerProvider, userSettingsProvider, ordersDataProvider, managerProvider, locationControllerProvider, orderManagerProvider, interactorProvider, basePresenterProvider, gsonProvider, tariffRepositoryProvider, settingsProvider, appRouterProvider, featureTogglerProvider);
            // Not wrapped in DoubleCheck; both inject methods call its get() each time they run.
            freeOrderFactoryProvider = NewFreeOrderComponentFactoryImpl.create(newFreeOrderFactory);
            // Cached, so the activity and the dialog receive the same NavigatorHolder from this
            // component.
            navigatorHolderProvider = DoubleCheck.provider(JobRouterFactory.create(driverModuleArg));
            publishSubjectProvider = DoubleCheck.provider(PublishSubjectFactory.create(driverModuleArg));
            appConfigurationProvider = new AppConfigurationProvider(appModuleArg);
            // Needs appConfigurationProvider from the line above; it is not cached here.
            distanceFormatterProvider = DistanceFormatterFactory.create(settingsProvider, appConfigurationProvider);
            // Comes last because it needs distanceFormatterProvider; its cached RouteEstimator is
            // what getRouteEstimator returns.
            locationPresenterProvider = DoubleCheck.provider(LocationPresenterFactory.create(driverModuleArg, featureTogglerProvider, distanceFormatterProvider));
        }

        @Override
        public AppPreferences getAppPreferences() {
            return Preconditions.checkNotNullFromComponent(dependencies.getNotificationManager());
        }

        @Override
        public LocationRepository getLocationRepository() {
            return Preconditions.checkNotNullFromComponent(dependencies.getLocationRepository());
        }

        /**
         * The first call runs RouterFactory, and later calls return the same Router.
         */
        @Override
        public Router getCiceroneRouter() {
            return ciceroneRouterProvider.get();
        }

        /**
         * Builds a new PriceFormatter on each call; only its fourth argument, the sector data, is
         * a shared cached instance. If any of the three reads returns null, NullPointerException
         * is thrown before construction.
         */
        @Override
        public PriceFormatter getPriceFormatter() {
            return new PriceFormatter(Preconditions.checkNotNullFromComponent(dependencies.getApplication()),
                    Preconditions.checkNotNullFromComponent(appComponent.getUserStore()),
                    Preconditions.checkNotNullFromComponent(appComponent.getApiService()),
                    interactorProvider.get());
        }

        /**
         * The first call runs LocationPresenterFactory, which resolves the feature toggler and the
         * distance formatter; later calls reuse that result.
         */
        @Override
        public RouteEstimator getRouteEstimator() {
            return locationPresenterProvider.get();
        }

        /**
         * The same getter that getPriceFormatter and the activity and binder injections read.
         */
        @Override
        public MainApplication getApplication() {
            return Preconditions.checkNotNullFromComponent(dependencies.getApplication());
        }

        /**
         * The same cached instance that injectMainPresenter puts into each OrderInfoBinder.
         */
        @Override
        public OrdersData getOrdersData() {
            return ordersDataProvider.get();
        }

        @Override
        public PublishSubject<Object> getPublishSubject() {
            return publishSubjectProvider.get();
        }

        /**
         * The arrival-time chooser's name for the same cached subject.
         */
        @Override
        public PublishSubject<Object> getAppSettings() {
            return publishSubjectProvider.get();
        }

        /**
         * The first call, here or from any consumer, builds it from the ResourceProvider, the
         * tender and the orders data; every later call returns that object.
         */
        @Override
        public TenderBidArguments getInputData() {
            return tariffRepositoryProvider2.get();
        }

        /**
         * Fills the binder's fields at once; the returned instance is discarded.
         */
        @Override
        public void onOrderInfoBound(OrderInfoBinder fragment) {
            injectMainPresenter(fragment);
        }

        /**
         * Shared cached instance, also used inside PriceFormatter and by the order-action and
         * bid-handler factories.
         */
        @Override
        public DriverAppCitySectorData getSectorData() {
            return interactorProvider.get();
        }

        /**
         * The first call builds the cached BaseOrderAction and, with it, resolves the router, the
         * orders data and the tender arguments.
         */
        @Override
        public BaseOrderAction getCityRepository() {
            return orderManagerProvider.get();
        }

        /**
         * The tender view's name for the same cached order action.
         */
        @Override
        public BaseOrderAction getOrderAction() {
            return orderManagerProvider.get();
        }

        /**
         * Reads the dependency directly instead of through lorvoVioTenderProvider. Both call
         * getMasterTender(), and both throw on null.
         */
        @Override
        public LorvoVioTender getMasterTender() {
            return Preconditions.checkNotNullFromComponent(dependencies.getMasterTender());
        }

        /**
         * The tender view's name for the same tender.
         */
        @Override
        public LorvoVioTender getLorvoVioTender() {
            return Preconditions.checkNotNullFromComponent(dependencies.getMasterTender());
        }

        /**
         * Returns the DriverTenderManager read from getAppLocationManager() on the dependencies on
         * each call.
         */
        @Override
        public com.obsazo.taxi.rides.managers.DriverTenderManager getRidesManager() {
            return Preconditions.checkNotNullFromComponent(dependencies.getAppLocationManager());
        }

        @Override
        public OrderTypeRepository getOrderTypeRepository() {
            return Preconditions.checkNotNullFromComponent(dependencies.getOrderTypeRepository());
        }

        /**
         * Builds a new CourierExecAnalytics on each call. It passes userSettingsProvider itself
         * rather than a resolved value, while the cache store and location source are read now and
         * must not be null.
         */
        @Override
        public CourierExecAnalytics getCityCourierAnalytics() {
            return new CourierExecAnalytics(Preconditions.checkNotNullFromComponent(appComponent.getCacheStore()),
                    userSettingsProvider,
                    Preconditions.checkNotNullFromComponent(appComponent.getLocationSource()));
        }

        /**
         * Reads DataSources.getPaymentApi() directly, the same getter that
         * DriverOrderRepositoryProvider wraps.
         */
        @Override
        public DriverOrderRepository getDriverOrderRepository() {
            return Preconditions.checkNotNullFromComponent(dataSources.getPaymentApi());
        }

        /**
         * Starts no screen; it only fills the activity's fields.
         */
        @Override
        public void showNearOrderActivity(DriverNearOrderActivity activity) {
            injectNearOrderActivity(activity);
        }

        /**
         * Only fills the dialog's fields.
         */
        @Override
        public void showNewFreeOrderDialog(DriverNewFreeOrderDialog fragment) {
            injectFreeOrderDialog(fragment);
        }

        /**
         * Sets the fields that ActivityMembersInjector handles first, then the three
         * DriverNearOrderActivityInjector ones. Each input is read anew, so a null partway through
         * throws NullPointerException with the earlier fields already set.
         */
        private DriverNearOrderActivity injectNearOrderActivity(DriverNearOrderActivity instance) {
            ActivityMembersInjector.injectHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getUser()));
            ActivityMembersInjector.injectConfiguration(instance, Preconditions.checkNotNullFromComponent(appComponent.getConfiguration()));
            ActivityMembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(dependencies.getApplication()));
            ActivityMembersInjector.injectStorage(instance, Preconditions.checkNotNullFromComponent(dependencies.getDriverRepository()));
            ActivityMembersInjector.injectCacheManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getSettings2()));
            ActivityMembersInjector.injectRequestFactory(instance, Preconditions.checkNotNullFromComponent(appComponent.getConfigStore()));
            ActivityMembersInjector.injectApiService(instance, Preconditions.checkNotNullFromComponent(dependencies.getFeatureAnalytics()));
            ActivityMembersInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(appComponent.getGson()));
            ActivityMembersInjector.injectAuthRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getLocationSource()));
            ActivityMembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(appComponent.getRouter2()));
            // This provider is uncached here, so each injection calls its get() again.
            DriverNearOrderActivityInjector.injectFactory(instance, freeOrderFactoryProvider.get());
            // The same getGson() read as the base injection above, set this time on the activity's
            // own field.
            DriverNearOrderActivityInjector.injectGson(instance, Preconditions.checkNotNullFromComponent(appComponent.getGson()));
            // Cached, so this is the same NavigatorHolder the dialog receives.
            DriverNearOrderActivityInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());

            return instance;
        }

        private DriverNewFreeOrderDialog injectFreeOrderDialog(DriverNewFreeOrderDialog instance) {
            DriverNewFreeOrderDialogInjector.injectFactory(instance, freeOrderFactoryProvider.get());
            // injectRouter receives the cached NavigatorHolder, the same instance the activity
            // gets.
            DriverNewFreeOrderDialogInjector.injectRouter(instance, navigatorHolderProvider.get());
            return instance;
        }

        /**
         * Of everything set on the binder, only OrdersData is shared between binders; the
         * RankTextFormatter is new for each one.
         */
        private OrderInfoBinder injectMainPresenter(OrderInfoBinder instance) {
            OrderInfoMembersInjector.injectApp(instance, Preconditions.checkNotNullFromComponent(dependencies.getApplication()));
            OrderInfoMembersInjector.injectOrder(instance, ordersDataProvider.get());
            OrderInfoMembersInjector.injectPriceGenerator(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserStore()));
            OrderInfoMembersInjector.injectExperiments(instance, createPresenterFactory());
            OrderInfoMembersInjector.injectResourceManagerApi(instance, Preconditions.checkNotNullFromComponent(appComponent.getSocketClient()));
            return instance;
        }
    }
}
