/*
 * Creates OrderAcceptedPresenter objects for a Dagger graph from eighteen stored providers. The
 * constructor and create keep only the provider references. Each get call pulls one value from
 * every provider and passes them, in declaration order, to newInstance, which calls the
 * presenter's constructor. newInstance can also be used on its own with concrete objects. The
 * factory holds no other state, so two get calls differ only in what the providers return.
 */
package app.clientorder;

import javax.inject.Provider;

import pricechange.ParamsMapper;

import app.util2.DefaultCurrencyFormatter;

import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedPresenter;
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderCancelRepository;
import com.github.terrakok.cicerone.Router;

import app.analytics.events.AnalyticsManager;
import app.factories.pair.InfoPanelFactory;
import app.notification.NotificationDisplayer;
import app.result.ResultBus;
import app.rides.integration.TenderEventTracker;
import app.tooltip.TooltipGate;
import analytics.courier.CourierClientAnalytics;
import analytics.courier.CourierClientDeliveryAnalytics;
import app.ride.api.PhoneCaller;
import app.ride.api.ResourceProvider;
import call.proxy.ProxyCallService;

import dagger.internal.Factory;

public final class OrderAcceptedFactory implements Factory<OrderAcceptedPresenter>{
  /**
   * The eighteen fields below are kept in the order in which get reads them. That order, not the
   * field names, decides which presenter parameter each value fills.
   */
  private final Provider<OrderStateSource> stateProvider;
  private final Provider<OrderCancelRepository> presenterProvider;
  private final Provider<ClientCityManager> cityManagerProvider;
  /**
   * Supplies a ResourceProvider in the fourth slot, which newInstance calls resourceProvider.
   */
  private final Provider<ResourceProvider> dispatcherProvider;
  private final Provider<AnalyticsManager> sessionProvider;
  private final Provider<TooltipGate> locationProvider;
  private final Provider<NotificationDisplayer> pricingProvider;
  private final Provider<DefaultCurrencyFormatter> storageProvider;
  private final Provider<TenderEventTracker> pushProvider;
  /**
   * Supplies the Router that becomes the tenth constructor argument.
   */
  private final Provider<Router> routerProvider;
  private final Provider<CourierClientAnalytics> cacheProvider;
  /**
   * This field is also named resourceProvider but holds CourierClientDeliveryAnalytics for the
   * twelfth slot; it is unrelated to the ResourceProvider supplied by dispatcherProvider.
   */
  private final Provider<CourierClientDeliveryAnalytics> resourceProvider;
  private final Provider<InfoPanelFactory> dialogProvider;
  private final Provider<PhoneCaller> timerProvider;
  private final Provider<ClientWelleVia> tenderProvider;
  private final Provider<ParamsMapper> mapProvider;
  private final Provider<ResultBus> resultProvider;
  /**
   * Final provider; its ProxyCallService fills the presenter's last parameter.
   */
  private final Provider<ProxyCallService> eventProvider;

  public OrderAcceptedFactory(Provider<OrderStateSource> stateProvider,
      Provider<OrderCancelRepository> presenterProvider, Provider<ClientCityManager> cityManagerProvider,
      Provider<ResourceProvider> dispatcherProvider, Provider<AnalyticsManager> sessionProvider,
      Provider<TooltipGate> locationProvider,
      Provider<NotificationDisplayer> pricingProvider, Provider<DefaultCurrencyFormatter> storageProvider,
      Provider<TenderEventTracker> pushProvider, Provider<Router> routerProvider,
      Provider<CourierClientAnalytics> cacheProvider, Provider<CourierClientDeliveryAnalytics> resourceProvider,
      Provider<InfoPanelFactory> dialogProvider, Provider<PhoneCaller> timerProvider,
      Provider<ClientWelleVia> tenderProvider, Provider<ParamsMapper> mapProvider,
      Provider<ResultBus> resultProvider, Provider<ProxyCallService> eventProvider) {
    // Only references are stored; no provider is queried until get, so creating the factory builds
    // none of the presenter's dependencies.
    this.stateProvider = stateProvider;
    this.presenterProvider = presenterProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sessionProvider = sessionProvider;
    this.locationProvider = locationProvider;
    this.pricingProvider = pricingProvider;
    this.storageProvider = storageProvider;
    this.pushProvider = pushProvider;
    this.routerProvider = routerProvider;
    this.cacheProvider = cacheProvider;
    this.resourceProvider = resourceProvider;
    this.dialogProvider = dialogProvider;
    this.timerProvider = timerProvider;
    this.tenderProvider = tenderProvider;
    this.mapProvider = mapProvider;
    this.resultProvider = resultProvider;
    this.eventProvider = eventProvider;
  }

  public static OrderAcceptedFactory create(Provider<OrderStateSource> stateProvider,
      Provider<OrderCancelRepository> presenterProvider, Provider<ClientCityManager> cityManagerProvider,
      Provider<ResourceProvider> dispatcherProvider, Provider<AnalyticsManager> sessionProvider,
      Provider<TooltipGate> locationProvider, Provider<NotificationDisplayer> pricingProvider,
      Provider<DefaultCurrencyFormatter> storageProvider, Provider<TenderEventTracker> pushProvider,
      Provider<Router> routerProvider, Provider<CourierClientAnalytics> cacheProvider,
      Provider<CourierClientDeliveryAnalytics> resourceProvider, Provider<InfoPanelFactory> dialogProvider,
      Provider<PhoneCaller> timerProvider, Provider<ClientWelleVia> tenderProvider, Provider<ParamsMapper> mapProvider,
      Provider<ResultBus> resultProvider, Provider<ProxyCallService> eventProvider) {
    // Forwards all eighteen providers in the same order; adding a dependency means updating this
    // list, the constructor, the fields, newInstance and get together.
    return new OrderAcceptedFactory(stateProvider, presenterProvider, cityManagerProvider, dispatcherProvider, sessionProvider, locationProvider, pricingProvider, storageProvider, pushProvider, routerProvider, cacheProvider, resourceProvider, dialogProvider,timerProvider, tenderProvider, mapProvider, resultProvider, eventProvider);
  }

  /**
   * Parameters map by position to OrderAcceptedPresenter's constructor, store first and
   * proxyCallService last. Two consecutive parameters share a type with nothing else here, so a
   * swap within the list would usually fail to compile rather than misroute silently.
   */
  public static OrderAcceptedPresenter newInstance(OrderStateSource store, OrderCancelRepository coordinator, ClientCityManager cityManager, ResourceProvider resourceProvider, AnalyticsManager session, TooltipGate locationTracker, NotificationDisplayer ringtone, DefaultCurrencyFormatter storageProvider, TenderEventTracker pushService, Router router, CourierClientAnalytics cache, CourierClientDeliveryAnalytics courierAnalytics, InfoPanelFactory infoPanelFactory, PhoneCaller phone, ClientWelleVia tender, ParamsMapper mapSettings, ResultBus resultBus, ProxyCallService proxyCallService) {
    // All arguments pass through unchanged in the order received.
    return new OrderAcceptedPresenter(store, coordinator, cityManager, resourceProvider, session, locationTracker, ringtone, storageProvider, pushService, router, cache, courierAnalytics, infoPanelFactory, phone, tender, mapSettings, resultBus, proxyCallService);
  }

  @Override
  public OrderAcceptedPresenter get() {
    // Each call returns a new presenter. The eighteen provider calls run left to right, so one
    // that throws stops construction before the later providers are asked.
    return newInstance(stateProvider.get(), presenterProvider.get(), cityManagerProvider.get(), dispatcherProvider.get(), sessionProvider.get(), locationProvider.get(), pricingProvider.get(), storageProvider.get(), pushProvider.get(), routerProvider.get(), cacheProvider.get(), resourceProvider.get(), dialogProvider.get(), timerProvider.get(), tenderProvider.get(), mapProvider.get(), resultProvider.get(), eventProvider.get());
  }
}
