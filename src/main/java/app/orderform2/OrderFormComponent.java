/*
 * Builds the object graph for the order-form map screen from four outside dependencies: the app
 * component, navigation dependencies, an address-selection provider and data sources.
 * ComponentFactory rejects null inputs and constructs ComponentImpl. The constructor wires
 * providers in three init steps, and each later step reads fields set by an earlier one. Nothing
 * is resolved during wiring. Objects are created only when inject or a getter calls get(), and
 * DoubleCheck wrappers make selected objects such as the FormInteractor and the Store single
 * shared instances within one component.
 */
package app.orderform2;

import app.order.state.ZoneStateFactory;
import app.order.state.BottomSheetStateFactory;
import app.order.state.ParamStateFactory;
import app.order.state.RouteSelectionFactory;
import app.order.state.ScreenBinder;
import app.order.state.OrderMapStateFactory;
import app.order.state.DiscountStateFactory;
import app.order.state.ClassesStateFactory;
import app.order.state.LoggingStateFactory;
import app.order.state.AddressPriceFactory;
import app.order.state.RideMiddlewareFactory;
import app.order.state.ToolbarStateFactory;
import app.order.state.DestinationStateFactory;
import app.order.state.AddressServiceFactory;
import app.order.state.OrderFormPriceFactory;
import app.order.state.OrderFormFeatureFactory;
import app.order.state.OrderFormFeatureFactoryCreator;
import app.order.state.PriceFormatFactory;
import app.order.state.MapStateFactory;
import app.order.state.TooltipEpic;
import app.order.state.TooltipStateFactory;
import app.order.state.DriverTrackingStateFactory;
import app.order.state.OrderStateFactory;

import app.factory.OrderFormFactory;
import app.factory.ServiceFactory;

import app.order.mapping.RideStateFactory;
import app.factories.pair.PairProviderFactory;
import app.di.providers2.ProviderFactory;
import app.di2.AppComponent;
import app.driverorder.convert.DataSources;
import app.driverorder.convert.RideOrderService;
import app.driverorder.convert.RidesRepository;
import app.addressselection.AddressSelectionProvider;
import addressselection.ContextServiceFactory;
import app.factory2.ScreenFactory;
import features.FeatureToggler;
import app.store.Store;
import app.navigation.screens.RideRepository;
import app.ride.api.CountryRepository;
import app.ride.api.ResourceProvider;
import app.prefs.PreferenceCleaner;
import app.util.DeviceInfo;
import app.analytics.events.AnalyticsManager;
import app.analytics.events.InviteLinkProvider;
import app.coroutines.RequestExecutor;
import app.geo.LocationController;
import app.orderform.OrderFormApi;
import app.orderform.OrderFormRepository;
import app.orderform.RideFeatureFactory;
import app.orderform.RidesApi;
import app.tooltip.TooltipGate;

import driver.tracking.TrackingStateFactory;
import driver.tracking.OrderTypeInteractorFactory;
import driver.tracking.Highrate;
import driver.tracking.FormInteractor;

import ride.di.RideNavigationDependencies;

import android.content.Context;

import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.MainFormMapFragment;
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.MainFormMapInjector;
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.MainFormRouterFactory;
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.ClientOrderComponent;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.Location;
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor;
import com.github.terrakok.cicerone.Router;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public abstract class OrderFormComponent {
  /**
   * Each call returns a new factory, and each create() builds an independent graph with its own
   * DoubleCheck caches. Two components therefore never share a cached Store or FormInteractor.
   */
  public static OrderFormMapComponent.Factory factory() {
    return new ComponentFactory();
  }

  private static final class ComponentFactory implements OrderFormMapComponent.Factory {
    @Override
    public OrderFormMapComponent create(AppComponent appComponent,
        RideNavigationDependencies navigationDependencies, AddressSelectionProvider provider,
        DataSources dataSources) {
      // These null checks make a missing dependency fail at creation time rather than at the first
      // get(), which may happen much later inside a fragment.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(navigationDependencies);
      Preconditions.checkNotNull(provider);
      Preconditions.checkNotNull(dataSources);
      return new ComponentImpl(appComponent, navigationDependencies, provider, dataSources);
    }
  }

  /**
   * Holds the graph as Provider fields. Wrappers that are not DoubleCheck build a new object on
   * every get(), while DoubleCheck wrappers build once and then return the same instance.
   */
  private static final class ComponentImpl implements OrderFormMapComponent {
    private final RideNavigationDependencies rideNavigationDependencies;

    private final AppComponent appComponent;

    private final ComponentImpl self;

    private Provider<UserProfileStore> userProfileProvider;

    private Provider<AppConfiguration> configurationProvider;

    private Provider<AppStructureManager> appStructureProvider;

    private Provider<LocationController> locationControllerProvider;

    private Provider<RideRepository> rideRepositoryProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<OrderFormApi> routeRepositoryProvider;

    private Provider<RideOrderService> rideOrderServiceProvider;

    private Provider<RidesApi> routeInteractor;

    private Provider<ResourceProvider> resourceProvider;

    private Provider<OrderFormRepository> rideFeatureProvider;

    private Provider<InviteLinkProvider> analyticsTrackerProvider;

    private Provider<CurrencyFormatter> currencyFormatterProvider;

    private Provider<RequestExecutor> requestExecutorProvider;

    private Provider<RidesRepository> ridesRepositoryProvider;

    private Provider<PreferenceCleaner> preferenceCleanerProvider;

    private Provider<FormInteractor> orderInteractor;

    private Provider<OrderTypeRepository> orderTypeRepositoryProvider;

    private Provider orderTypeInteractorProvider;

    private Provider orderTypeInteractor;

    private Provider<FeatureToggler> featureTogglerProvider;

    private Provider trackingStateProvider;

    private Provider trackingState;

    private Provider<CountryRepository> countryRepositoryProvider;

    private Provider orderStateProvider;

    private Provider tooltipStateProvider;

    private Provider discountStateProvider;

    private Provider<AddressInteractor> addressInteractorProvider;

    private Provider formInteractorFactory;

    private Provider formInteractor;

    private Provider orderMapStateProvider;

    private Provider priceFormatProvider;

    private Provider addressPriceProvider;

    private Provider paramStateProvider;

    private Provider driverTrackingStateProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider pairProvider;

    private Provider orderFormPriceProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider providerFactoryProvider;

    private Provider rideMiddlewareProvider;

    private Provider<Context> contextProvider;

    private Provider<TooltipGate> httpClientProvider;

    private Provider<TooltipEpic> apiServiceProvider;

    private Provider contextServiceProvider;

    private Provider addressServiceProvider;

    private Provider screenFactoryProvider;

    private Provider screenBinderProvider;

    private Provider routeSelectionProvider;

    private Provider<OrderFormFeatureFactory> orderFormFeatureProvider;

    private Provider<Store> presenterProvider;

    private Provider<app.navigation.screens.RouterProvider> routerProvider;

    private OrderFormFactory orderFormFactory;

    private Provider<ClientOrderComponent.Factory> viewModelFactoryProvider;

    private Provider mapControllerProvider;

    private Provider<Location> locationProvider;

    private ComponentImpl(AppComponent appComponentParam,
        RideNavigationDependencies rideNavigationDependenciesParam,
        AddressSelectionProvider addressSelectionProviderParam,
        DataSources dataSourcesParam) {

      // The three init steps must run in this order. For example, initSecondGroup passes
      // orderInteractor and trackingState, which initFirstGroup sets. Running it first would hand
      // null fields to the factories, and the failure would only surface at the first get().
      this.self = this;
      this.rideNavigationDependencies = rideNavigationDependenciesParam;
      this.appComponent = appComponentParam;
      // The field rideNavigationDependencies passed here was assigned on the line above, so it
      // holds the same object as the parameter. Keep that assignment before these calls.
      initFirstGroup(appComponentParam, rideNavigationDependencies, addressSelectionProviderParam, dataSourcesParam);
      initSecondGroup(appComponentParam, rideNavigationDependencies, addressSelectionProviderParam, dataSourcesParam);
      initThirdGroup(appComponentParam, rideNavigationDependencies, addressSelectionProviderParam, dataSourcesParam);

    }

    private void initFirstGroup(final AppComponent appComponent,
        final RideNavigationDependencies rideNavigationDependencies,
        final AddressSelectionProvider addressSelectionProvider,
        final DataSources dataSources) {
      // Adapters such as this one call the app component on every get(). Caching, where wanted,
      // comes from DoubleCheck wrappers further down.
      this.userProfileProvider = new UserProfileProvider(appComponent);
      this.configurationProvider = new ConfigurationProvider(appComponent);
      this.appStructureProvider = new AppStructureProvider(appComponent);
      this.locationControllerProvider = new LocationControllerProvider(appComponent);
      this.rideRepositoryProvider = new RideRepositoryProvider(rideNavigationDependencies);
      this.retrofitProvider = new RetrofitProvider(appComponent);
      // DoubleCheck resolves Retrofit and calls the module on the first get() only. The
      // route-interactor wrapper below does the same, so RetrofitProvider is hit at most twice per
      // component.
      this.routeRepositoryProvider = DoubleCheck.provider(RouteRepositoryProvider.create(retrofitProvider));
      this.rideOrderServiceProvider = new RideOrderServiceProvider(dataSources);
      this.routeInteractor = DoubleCheck.provider(RouteInteractorProvider.create(retrofitProvider));
      this.resourceProvider = new ResourceProviderProvider(appComponent);
      // This provider is not wrapped in DoubleCheck here, so any reuse of the OrderFormRepository
      // depends on RideFeatureFactory itself. Several consumers take it: the order interactor,
      // tracking state, Highrate and the location provider.
      this.rideFeatureProvider = RideFeatureFactory.create(userProfileProvider, configurationProvider, appStructureProvider, locationControllerProvider, rideRepositoryProvider, routeRepositoryProvider, rideOrderServiceProvider, routeInteractor, resourceProvider);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
      this.currencyFormatterProvider = new CurrencyFormatterProvider(appComponent);
      this.requestExecutorProvider = new RequestExecutorProvider(appComponent);
      this.ridesRepositoryProvider = new RidesRepositoryProvider(dataSources);
      this.preferenceCleanerProvider = new PreferenceCleanerProvider(appComponent);
      // This FormInteractor is cached, so tooltip, discount, param, route-selection and price
      // state, the feature factory, OrderFormFactory and getOverlayProvider all share one
      // instance.
      this.orderInteractor = DoubleCheck.provider(OrderInteractorProvider.create(rideFeatureProvider, analyticsTrackerProvider, resourceProvider, currencyFormatterProvider, configurationProvider, requestExecutorProvider, rideOrderServiceProvider, ridesRepositoryProvider, preferenceCleanerProvider));
      this.orderTypeRepositoryProvider = new OrderTypeRepositoryProvider(rideNavigationDependencies);
      // The raw factory is kept only to build the cached wrapper on the next line. Downstream
      // wiring passes orderTypeInteractor, so consumers share one instance.
      this.orderTypeInteractorProvider = OrderTypeInteractorFactory.create(orderTypeRepositoryProvider, appStructureProvider, resourceProvider);
      this.orderTypeInteractor = DoubleCheck.provider(orderTypeInteractorProvider);
      this.featureTogglerProvider = new FeatureTogglerProvider(appComponent);
      // The raw factory is again kept only to build the cached trackingState. Map, driver-tracking
      // and price state, the feature factory and ServiceFactory all receive the shared wrapper.
      this.trackingStateProvider = TrackingStateFactory.create(rideFeatureProvider, preferenceCleanerProvider, featureTogglerProvider, requestExecutorProvider);
      this.trackingState = DoubleCheck.provider(trackingStateProvider);
      this.countryRepositoryProvider = new CountryRepositoryProvider(appComponent);
      // No caching is applied, so each get() produces new order state from the shared interactor
      // and the ride repository.
      this.orderStateProvider = OrderStateFactory.create(orderInteractor, rideRepositoryProvider);
    }

    private void initSecondGroup(final AppComponent appComponent,
        final RideNavigationDependencies rideNavigationDependencies,
        final AddressSelectionProvider addressSelectionProvider,
        final DataSources dataSources) {
      // This group depends on orderInteractor, featureTogglerProvider, trackingState and
      // resourceProvider, which are all set in initFirstGroup.
      this.tooltipStateProvider = TooltipStateFactory.create(orderInteractor, featureTogglerProvider);
      this.discountStateProvider = DiscountStateFactory.create(orderInteractor);
      // Reads the repository from the address-selection provider on every get(). This is the only
      // use of that constructor argument.
      this.addressInteractorProvider = new AddressInteractorProvider(addressSelectionProvider);
      this.formInteractorFactory = Highrate.create(rideFeatureProvider);
      // formInteractor is cached and shared by the map-state and order-form-price factories.
      this.formInteractor = DoubleCheck.provider(formInteractorFactory);
      this.orderMapStateProvider = OrderMapStateFactory.create(trackingState, addressInteractorProvider, formInteractor, featureTogglerProvider);
      this.priceFormatProvider = PriceFormatFactory.create(resourceProvider, currencyFormatterProvider);
      // priceFormatProvider must already be set on the line above, because address price
      // formatting is built on top of it.
      this.addressPriceProvider = AddressPriceFactory.create(resourceProvider, addressInteractorProvider, priceFormatProvider);
      this.paramStateProvider = ParamStateFactory.create(orderTypeInteractor, orderInteractor, resourceProvider, featureTogglerProvider);
      this.driverTrackingStateProvider = DriverTrackingStateFactory.create(trackingState, resourceProvider);
      this.deviceInfoProvider = new DeviceInfoProvider(appComponent);
      this.pairProvider = PairProviderFactory.create(resourceProvider, deviceInfoProvider);
      // This provider consumes pairProvider and priceFormatProvider from earlier lines in this
      // same method, so those assignments must stay above it.
      this.orderFormPriceProvider = OrderFormPriceFactory.create(addressInteractorProvider, trackingState, orderInteractor, formInteractor, resourceProvider, pairProvider, priceFormatProvider);
      this.analyticsManagerProvider = new AnalyticsManagerProvider(appComponent);
      this.providerFactoryProvider = ProviderFactory.create(analyticsManagerProvider);
      this.rideMiddlewareProvider = RideMiddlewareFactory.create(analyticsManagerProvider, rideRepositoryProvider, userProfileProvider, providerFactoryProvider);
      this.contextProvider = new ContextProvider(appComponent);
      // Context, TooltipGate and TooltipEpic are chained without any caching, so each get() of
      // apiServiceProvider resolves the Context and calls the module twice.
      this.httpClientProvider = HttpClientProvider.create(contextProvider);
      this.apiServiceProvider = ApiServiceProvider.create(httpClientProvider);
      this.contextServiceProvider = ContextServiceFactory.create(contextProvider);
      // addressServiceProvider also rests on the Context through contextServiceProvider. Neither
      // layer caches its result.
      this.addressServiceProvider = AddressServiceFactory.create(contextServiceProvider);
      this.screenFactoryProvider = ScreenFactory.create(analyticsManagerProvider, userProfileProvider, contextProvider);
      // The screen binder wraps the screen factory provider, which itself uses analytics, the user
      // profile and the Context.
      this.screenBinderProvider = ScreenBinder.create(screenFactoryProvider);
      this.routeSelectionProvider = RouteSelectionFactory.create(orderInteractor, userProfileProvider);
    }

    private void initThirdGroup(final AppComponent appComponent,
        final RideNavigationDependencies rideNavigationDependencies,
        final AddressSelectionProvider addressSelectionProvider,
        final DataSources dataSources) {
      // Arguments are matched by position, and most of them are raw Provider types. Swapping two
      // raw providers would still compile, but the wrong object would reach the feature factory at
      // runtime. Stateless factories are created inline with create() or instance() instead of
      // being stored as fields.
      this.orderFormFeatureProvider = OrderFormFeatureFactoryCreator.create(orderInteractor, orderTypeInteractor, trackingState, countryRepositoryProvider, ToolbarStateFactory.create(), orderStateProvider, tooltipStateProvider, discountStateProvider, orderMapStateProvider, addressPriceProvider, paramStateProvider, BottomSheetStateFactory.create(), driverTrackingStateProvider, orderFormPriceProvider, rideMiddlewareProvider, apiServiceProvider, MapStateFactory.create(), ZoneStateFactory.create(), ClassesStateFactory.create(), addressServiceProvider, NavigationProvider.create(), currencyFormatterProvider, DestinationStateFactory.create(), RideStateFactory.instance(), screenBinderProvider, routeSelectionProvider, featureTogglerProvider, LoggingStateFactory.create());
      // The Store is cached. In the shown wiring it is the only consumer of
      // orderFormFeatureProvider, so the whole feature graph is resolved once, on the first get().
      this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(orderFormFeatureProvider));
      this.routerProvider = new RouterProviderProvider(rideNavigationDependencies);
      // Stored as a plain object rather than a Provider, and built while the component is
      // constructed. It is turned into the view-model factory provider on the next line.
      this.orderFormFactory = OrderFormFactory.create(orderInteractor, presenterProvider, routerProvider, featureTogglerProvider);
      this.viewModelFactoryProvider = MainFormRouterFactory.provide(orderFormFactory);
      // The map controller receives the cached trackingState and Store, so it observes the same
      // state as the fragment's view model.
      this.mapControllerProvider = ServiceFactory.create(trackingState, presenterProvider);
      // The Location is computed once per component, on the first injection, and is reused by
      // every later injected fragment.
      this.locationProvider = DoubleCheck.provider(LocationProvider.create(rideFeatureProvider));
    }

    private MainFormMapFragment injectMainFormMapFragment(MainFormMapFragment instance) {
      // The view-model factory and the location are resolved immediately. The map controller is
      // passed as the provider itself, so the fragment decides when to build it.
      MainFormMapInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      MainFormMapInjector.injectMapController(instance, mapControllerProvider);
      // The drawer controller is read from the app component at each injection. A null value
      // throws NullPointerException here, before the fragment uses it.
      MainFormMapInjector.injectHandler(instance, Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController()));
      MainFormMapInjector.injectLocation(instance, locationProvider.get());
      return instance;
    }

    @Override
    public Store getCoreNavigation() {
      // The first call builds the Store and, through it, the full feature graph. Later calls
      // return that same instance.
      return presenterProvider.get();
    }

    @Override
    public Router getRouter() {
      // The Router is not stored in a field. It is fetched from the navigation dependencies and
      // null-checked on each call.
      return Preconditions.checkNotNullFromComponent(rideNavigationDependencies.getRouter());
    }

    @Override
    public FormInteractor getOverlayProvider() {
      // Returns the same cached FormInteractor that the state factories hold, so outside callers
      // act on shared state.
      return orderInteractor.get();
    }

    @Override
    public void inject(MainFormMapFragment fragment) {
      // The fragment's fields are set in place; the returned reference is not needed.
      injectMainFormMapFragment(fragment);
    }

    /**
     * Each adapter from here on forwards get() to one getter on its source and throws
     * NullPointerException when that getter returns null. None of them caches the value.
     */
    private static final class UserProfileProvider implements Provider<UserProfileStore> {
      private final AppComponent appComponent;

      UserProfileProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserProfileStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUser());
      }
    }

    private static final class ConfigurationProvider implements Provider<AppConfiguration> {
      private final AppComponent appComponent;

      ConfigurationProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppConfiguration get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getConfiguration());
      }
    }

    private static final class AppStructureProvider implements Provider<AppStructureManager> {
      private final AppComponent appComponent;

      AppStructureProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppStructureManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOrderStore());
      }
    }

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
     * The source here is the navigation dependencies passed to create(), not the app component.
     */
    private static final class RideRepositoryProvider implements Provider<RideRepository> {
      private final RideNavigationDependencies rideNavigationDependencies;

      RideRepositoryProvider(RideNavigationDependencies rideNavigationDependencies) {
        this.rideNavigationDependencies = rideNavigationDependencies;
      }

      @Override
      public RideRepository get() {
        return Preconditions.checkNotNullFromComponent(rideNavigationDependencies.getRideRepository());
      }
    }

    /**
     * Consumed only by the two DoubleCheck-wrapped Retrofit factories, so despite the missing
     * cache this getter is called at most twice per component.
     */
    private static final class RetrofitProvider implements Provider<Retrofit> {
      private final AppComponent appComponent;

      RetrofitProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
      }
    }

    /**
     * Backed by the DataSources argument. RidesRepositoryProvider below uses the same argument, so
     * both fail together if it is unusable.
     */
    private static final class RideOrderServiceProvider implements Provider<RideOrderService> {
      private final DataSources dataSources;

      RideOrderServiceProvider(DataSources dataSources) {
        this.dataSources = dataSources;
      }

      @Override
      public RideOrderService get() {
        return Preconditions.checkNotNullFromComponent(dataSources.getLocationApi());
      }
    }

    private static final class ResourceProviderProvider implements Provider<ResourceProvider> {
      private final AppComponent appComponent;

      ResourceProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ResourceProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
      }
    }

    private static final class AnalyticsTrackerProvider implements Provider<InviteLinkProvider> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public InviteLinkProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDriverApi());
      }
    }

    private static final class CurrencyFormatterProvider implements Provider<CurrencyFormatter> {
      private final AppComponent appComponent;

      CurrencyFormatterProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CurrencyFormatter get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getUserStore());
      }
    }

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

    private static final class RidesRepositoryProvider implements Provider<RidesRepository> {
      private final DataSources dataSources;

      RidesRepositoryProvider(DataSources dataSources) {
        this.dataSources = dataSources;
      }

      @Override
      public RidesRepository get() {
        return Preconditions.checkNotNullFromComponent(dataSources.getOrderApi());
      }
    }

    private static final class PreferenceCleanerProvider implements Provider<PreferenceCleaner> {
      private final AppComponent appComponent;

      PreferenceCleanerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PreferenceCleaner get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
      }
    }

    /**
     * Feeds the order-type interactor, which is cached, so this repository is normally fetched
     * once per component.
     */
    private static final class OrderTypeRepositoryProvider implements Provider<OrderTypeRepository> {
      private final RideNavigationDependencies rideNavigationDependencies;

      OrderTypeRepositoryProvider(RideNavigationDependencies rideNavigationDependencies) {
        this.rideNavigationDependencies = rideNavigationDependencies;
      }

      @Override
      public OrderTypeRepository get() {
        return Preconditions.checkNotNullFromComponent(rideNavigationDependencies.getOrderTypeRepository());
      }
    }

    private static final class FeatureTogglerProvider implements Provider<FeatureToggler> {
      private final AppComponent appComponent;

      FeatureTogglerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FeatureToggler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
      }
    }

    private static final class CountryRepositoryProvider implements Provider<CountryRepository> {
      private final AppComponent appComponent;

      CountryRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CountryRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthApi());
      }
    }

    /**
     * The only adapter that reads from the address-selection provider. addressInteractorProvider
     * wraps it uncached and passes it to the map, address-price and order-form-price state.
     */
    private static final class AddressInteractorProvider implements Provider<AddressInteractor> {
      private final AddressSelectionProvider addressSelectionProvider;

      AddressInteractorProvider(AddressSelectionProvider addressSelectionProvider) {
        this.addressSelectionProvider = addressSelectionProvider;
      }

      @Override
      public AddressInteractor get() {
        return Preconditions.checkNotNullFromComponent(addressSelectionProvider.repository());
      }
    }

    private static final class DeviceInfoProvider implements Provider<DeviceInfo> {
      private final AppComponent appComponent;

      DeviceInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DeviceInfo get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationSource());
      }
    }

    private static final class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
      private final AppComponent appComponent;

      AnalyticsManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
      }
    }

    /**
     * Feeds the TooltipGate, context-service and screen factories. Each of their get() calls
     * triggers a fresh getContext() call.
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
     * Supplies the router provider that OrderFormFactory receives, read from the navigation
     * dependencies on each get().
     */
    private static final class RouterProviderProvider implements Provider<app.navigation.screens.RouterProvider> {
      private final RideNavigationDependencies rideNavigationDependencies;

      RouterProviderProvider(RideNavigationDependencies rideNavigationDependencies) {
        this.rideNavigationDependencies = rideNavigationDependencies;
      }

      @Override
      public app.navigation.screens.RouterProvider get() {
        return Preconditions.checkNotNullFromComponent(rideNavigationDependencies.getOrderFlowRepository());
      }
    }
  }
}
