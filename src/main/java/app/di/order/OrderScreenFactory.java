package app.di.order;

import Li.a_2;

import app.order.mapping.BannerStateMapper;
import app.order.mapping.OrderCardMapper;
import app.order.mapping.RideActionsBuilder;
import app.order.mapping.SummaryCardMapper;
import app.result.ResultBus;
import app.ride.api.ResourceProvider;
import app.store.Store;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.github.terrakok.cicerone.p_2;

import config.ConfigStore;

import driver.tracking.FormInteractor;

/**
 * Holds fourteen providers and holds no view model itself. Each get() call builds a new
 * OrderViewModel.
 */
public final class OrderScreenFactory implements ki.e_2<OrderViewModel> {
  private final a_2<ResultBus> routeHolderProvider;

  private final a_2<Store> bindingProvider;

  private final a_2<UserProfileStore> contextProvider;

  private final a_2<p_2> ciceroneRouterProvider;

  private final a_2<CurrencyFormatter> controllerProvider;

  private final a_2<DrawerController> navigatorProvider;

  private final a_2<ConfigStore> stateProvider;

  private final a_2<FormInteractor> eventHandlerProvider;

  private final a_2<ResourceProvider> accessorProvider;

  private final a_2<AppConfiguration> sourceProvider;

  private final a_2<OrderCardMapper> itemProvider;

  private final a_2<SummaryCardMapper> sinkProvider;

  private final a_2<RideActionsBuilder> holderProvider;

  private final a_2<BannerStateMapper> inputProvider;

  /**
   * Parameters are stored by position. Keep this order the same as in create(), createOrderForm()
   * and the OrderViewModel constructor. The field names do not follow the stored types, so match
   * fields by type rather than by name.
   */
  public OrderScreenFactory(a_2<ResultBus> routeHolderProvider,
      a_2<Store> bindingProvider, a_2<UserProfileStore> contextProvider,
      a_2<p_2> ciceroneRouterProvider,
      a_2<CurrencyFormatter> controllerProvider,
      a_2<DrawerController> navigatorProvider,
      a_2<ConfigStore> stateProvider, a_2<FormInteractor> eventHandlerProvider,
      a_2<ResourceProvider> accessorProvider, a_2<AppConfiguration> sourceProvider,
      a_2<OrderCardMapper> itemProvider, a_2<SummaryCardMapper> sinkProvider,
      a_2<RideActionsBuilder> holderProvider, a_2<BannerStateMapper> inputProvider) {
    this.routeHolderProvider = routeHolderProvider;
    this.bindingProvider = bindingProvider;
    this.contextProvider = contextProvider;
    this.ciceroneRouterProvider = ciceroneRouterProvider;
    this.controllerProvider = controllerProvider;
    this.navigatorProvider = navigatorProvider;
    this.stateProvider = stateProvider;
    this.eventHandlerProvider = eventHandlerProvider;
    this.accessorProvider = accessorProvider;
    this.sourceProvider = sourceProvider;
    this.itemProvider = itemProvider;
    this.sinkProvider = sinkProvider;
    this.holderProvider = holderProvider;
    this.inputProvider = inputProvider;
  }

  /**
   * Static equivalent of the constructor. Its argument order must stay identical to the
   * constructor's.
   */
  public static OrderScreenFactory create(a_2<ResultBus> routeHolderProvider,
      a_2<Store> bindingProvider, a_2<UserProfileStore> contextProvider,
      a_2<p_2> ciceroneRouterProvider,
      a_2<CurrencyFormatter> controllerProvider,
      a_2<DrawerController> navigatorProvider,
      a_2<ConfigStore> stateProvider, a_2<FormInteractor> eventHandlerProvider,
      a_2<ResourceProvider> accessorProvider, a_2<AppConfiguration> sourceProvider,
      a_2<OrderCardMapper> itemProvider, a_2<SummaryCardMapper> sinkProvider,
      a_2<RideActionsBuilder> holderProvider, a_2<BannerStateMapper> inputProvider) {
    return new OrderScreenFactory(routeHolderProvider, bindingProvider, contextProvider, ciceroneRouterProvider, controllerProvider, navigatorProvider, stateProvider, eventHandlerProvider, accessorProvider, sourceProvider, itemProvider, sinkProvider, holderProvider, inputProvider);
  }

  /**
   * Builds the view model from already-resolved instances, so no providers are needed. Each call
   * returns a new OrderViewModel. Arguments pass straight through in OrderViewModel constructor
   * order.
   */
  public static OrderViewModel createOrderForm(ResultBus routeHolder, Store binding,
      UserProfileStore context, p_2 ciceroneRouter,
      CurrencyFormatter controller, DrawerController navigator,
      ConfigStore state, FormInteractor eventHandler, ResourceProvider accessor,
      AppConfiguration source, OrderCardMapper item, SummaryCardMapper sink,
      RideActionsBuilder holder, BannerStateMapper input) {
    return new OrderViewModel(routeHolder, binding, context, ciceroneRouter, controller, navigator, state, eventHandler, accessor, source, item, sink, holder, input);
  }

  /**
   * Resolves every provider in field order, then delegates to createOrderForm. Callers therefore
   * get a separate OrderViewModel on every call.
   */
  @Override
  public OrderViewModel get() {
    return createOrderForm(routeHolderProvider.get(), bindingProvider.get(), contextProvider.get(), ciceroneRouterProvider.get(), controllerProvider.get(), navigatorProvider.get(), stateProvider.get(), eventHandlerProvider.get(), accessorProvider.get(), sourceProvider.get(), itemProvider.get(), sinkProvider.get(), holderProvider.get(), inputProvider.get());
  }
}
