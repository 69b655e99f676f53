/*
 * Dagger factory that builds an OrderViewModel from fourteen dependencies, ranging from a Cicerone
 * router and result bus to mappers for order cards, summaries, banners and ride actions. create()
 * wraps the providers. get() resolves them and hands the values to createOrderForm, the only place
 * here that calls the OrderViewModel constructor. Field and parameter names do not describe their
 * types (routeHolderProvider yields a ResultBus), so match the types, not the names, when changing
 * the wiring.
 */
package app.di.order;

import javax.inject.Provider;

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
import com.github.terrakok.cicerone.Router;

import notifier.MessageNotifier;

import driver.tracking.FormInteractor;

public final class OrderScreenFactory implements dagger.internal.Factory<OrderViewModel> {
  /**
   * The fourteen Provider fields are held unresolved; none is called until get(), so building the
   * factory never constructs a dependency.
   */
  private final Provider<ResultBus> routeHolderProvider;

  private final Provider<Store> bindingProvider;

  private final Provider<UserProfileStore> contextProvider;

  private final Provider<Router> ciceroneRouterProvider;

  private final Provider<CurrencyFormatter> controllerProvider;

  private final Provider<DrawerController> navigatorProvider;

  private final Provider<MessageNotifier> stateProvider;

  private final Provider<FormInteractor> eventHandlerProvider;

  private final Provider<ResourceProvider> accessorProvider;

  private final Provider<AppConfiguration> sourceProvider;

  private final Provider<OrderCardMapper> itemProvider;

  private final Provider<SummaryCardMapper> sinkProvider;

  private final Provider<RideActionsBuilder> holderProvider;

  private final Provider<BannerStateMapper> inputProvider;

  /**
   * Stores each provider as given, with no null checks; a null provider would only fail later,
   * when get() dereferences it.
   */
  public OrderScreenFactory(Provider<ResultBus> routeHolderProvider,
      Provider<Store> bindingProvider, Provider<UserProfileStore> contextProvider,
      Provider<Router> ciceroneRouterProvider,
      Provider<CurrencyFormatter> controllerProvider,
      Provider<DrawerController> navigatorProvider,
      Provider<MessageNotifier> stateProvider, Provider<FormInteractor> eventHandlerProvider,
      Provider<ResourceProvider> accessorProvider, Provider<AppConfiguration> sourceProvider,
      Provider<OrderCardMapper> itemProvider, Provider<SummaryCardMapper> sinkProvider,
      Provider<RideActionsBuilder> holderProvider, Provider<BannerStateMapper> inputProvider) {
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
   * Static entry point that only forwards to the constructor, with the argument order unchanged.
   */
  public static OrderScreenFactory create(Provider<ResultBus> routeHolderProvider,
      Provider<Store> bindingProvider, Provider<UserProfileStore> contextProvider,
      Provider<Router> ciceroneRouterProvider,
      Provider<CurrencyFormatter> controllerProvider,
      Provider<DrawerController> navigatorProvider,
      Provider<MessageNotifier> stateProvider, Provider<FormInteractor> eventHandlerProvider,
      Provider<ResourceProvider> accessorProvider, Provider<AppConfiguration> sourceProvider,
      Provider<OrderCardMapper> itemProvider, Provider<SummaryCardMapper> sinkProvider,
      Provider<RideActionsBuilder> holderProvider, Provider<BannerStateMapper> inputProvider) {
    return new OrderScreenFactory(routeHolderProvider, bindingProvider, contextProvider, ciceroneRouterProvider, controllerProvider, navigatorProvider, stateProvider, eventHandlerProvider, accessorProvider, sourceProvider, itemProvider, sinkProvider, holderProvider, inputProvider);
  }

  /**
   * Builds the view model from values that are already resolved, so a caller holding the instances
   * needs no providers. The argument order matches the OrderViewModel constructor one to one.
   * Because all fourteen types are distinct, putting them in the wrong order would not compile.
   */
  public static OrderViewModel createOrderForm(ResultBus routeHolder, Store binding,
      UserProfileStore context, Router ciceroneRouter,
      CurrencyFormatter controller, DrawerController navigator,
      MessageNotifier state, FormInteractor eventHandler, ResourceProvider accessor,
      AppConfiguration source, OrderCardMapper item, SummaryCardMapper sink,
      RideActionsBuilder holder, BannerStateMapper input) {
    return new OrderViewModel(routeHolder, binding, context, ciceroneRouter, controller, navigator, state, eventHandler, accessor, source, item, sink, holder, input);
  }

  /**
   * Resolves each provider once per call, in field order, and passes the results to
   * createOrderForm. Every call therefore yields a new OrderViewModel; whether the dependencies
   * themselves are shared depends on the scope of each provider.
   */
  @Override
  public OrderViewModel get() {
    return createOrderForm(routeHolderProvider.get(), bindingProvider.get(), contextProvider.get(), ciceroneRouterProvider.get(), controllerProvider.get(), navigatorProvider.get(), stateProvider.get(), eventHandlerProvider.get(), accessorProvider.get(), sourceProvider.get(), itemProvider.get(), sinkProvider.get(), holderProvider.get(), inputProvider.get());
  }
}
