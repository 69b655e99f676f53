/*
 * Produces a FormInteractor from nine dependencies by passing them, in a fixed order, to the
 * module's provideOrderInteractor. The nine arrive as providers. get() resolves every one on each
 * call, and the static method does the actual construction and rejects a null result. The
 * order-form component wraps this factory in DoubleCheck, so this path normally runs once per
 * component.
 */
package app.orderform2;

import app.orderform.OrderFormRepository;
import app.analytics.events.InviteLinkProvider;
import app.ride.api.ResourceProvider;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.RideOrderService;
import app.driverorder.convert.RidesRepository;
import app.prefs.PreferenceCleaner;
import driver.tracking.FormInteractor;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderInteractorProvider implements Factory<FormInteractor> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until get() runs.
   * Building this object is therefore cheap and has no side effects.
   */
  private final javax.inject.Provider<OrderFormRepository> orderFormRepository;

  private final javax.inject.Provider<InviteLinkProvider> analyticsTracker;

  private final javax.inject.Provider<ResourceProvider> resourceProvider;

  private final javax.inject.Provider<CurrencyFormatter> currencyFormatter;

  private final javax.inject.Provider<AppConfiguration> configuration;

  private final javax.inject.Provider<RequestExecutor> requestExecutor;

  private final javax.inject.Provider<RideOrderService> rideOrderService;

  private final javax.inject.Provider<RidesRepository> ridesRepository;

  private final javax.inject.Provider<PreferenceCleaner> preferenceCleaner;

  public OrderInteractorProvider(javax.inject.Provider<OrderFormRepository> orderFormRepository,
      javax.inject.Provider<InviteLinkProvider> analyticsTracker,
      javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<CurrencyFormatter> currencyFormatter,
      javax.inject.Provider<AppConfiguration> configuration,
      javax.inject.Provider<RequestExecutor> requestExecutor,
      javax.inject.Provider<RideOrderService> rideOrderService,
      javax.inject.Provider<RidesRepository> ridesRepository,
      javax.inject.Provider<PreferenceCleaner> preferenceCleaner) {
    this.orderFormRepository = orderFormRepository;
    this.analyticsTracker = analyticsTracker;
    this.resourceProvider = resourceProvider;
    this.currencyFormatter = currencyFormatter;
    this.configuration = configuration;
    this.requestExecutor = requestExecutor;
    this.rideOrderService = rideOrderService;
    this.ridesRepository = ridesRepository;
    this.preferenceCleaner = preferenceCleaner;
  }

  public static OrderInteractorProvider create(
      javax.inject.Provider<OrderFormRepository> orderFormRepository,
      javax.inject.Provider<InviteLinkProvider> analyticsTracker,
      javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<CurrencyFormatter> currencyFormatter,
      javax.inject.Provider<AppConfiguration> configuration,
      javax.inject.Provider<RequestExecutor> requestExecutor,
      javax.inject.Provider<RideOrderService> rideOrderService,
      javax.inject.Provider<RidesRepository> ridesRepository,
      javax.inject.Provider<PreferenceCleaner> preferenceCleaner) {
    // Parameters are passed by position. Swapping two of the same type would compile and silently
    // wire the wrong dependency.
    return new OrderInteractorProvider(orderFormRepository, analyticsTracker, resourceProvider, currencyFormatter, configuration, requestExecutor, rideOrderService, ridesRepository, preferenceCleaner);
  }

  /**
   * The module call throws NullPointerException through checkNotNullFromProvides if it returns
   * null, so callers never receive a null FormInteractor.
   */
  public static FormInteractor provideOrderInteractor(OrderFormRepository orderFormRepository,
      InviteLinkProvider analyticsTracker, ResourceProvider resourceProvider,
      CurrencyFormatter currencyFormatter, AppConfiguration configuration,
      RequestExecutor requestExecutor, RideOrderService rideOrderService,
      RidesRepository ridesRepository, PreferenceCleaner preferenceCleaner) {
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideOrderInteractor(orderFormRepository, analyticsTracker, resourceProvider, currencyFormatter, configuration, requestExecutor, rideOrderService, ridesRepository, preferenceCleaner));
  }

  @Override
  public FormInteractor get() {
    // All nine providers are resolved, in declaration order, before the module is called. Any
    // uncached ones, such as the adapter-backed providers, build or fetch a value again on each
    // call.
    return provideOrderInteractor(orderFormRepository.get(), analyticsTracker.get(), resourceProvider.get(), currencyFormatter.get(), configuration.get(), requestExecutor.get(), rideOrderService.get(), ridesRepository.get(), preferenceCleaner.get());
  }
}
