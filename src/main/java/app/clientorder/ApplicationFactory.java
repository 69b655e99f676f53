/*
 * Creates CancelReasonPresenter objects for a Dagger graph from nine stored providers. create or
 * the constructor only stores the providers. Each get call asks every provider for a value and
 * passes the results to newInstance, which calls the presenter's constructor. newInstance can also
 * be called directly with ready objects, bypassing the providers. Whether a presenter receives
 * shared or fresh dependencies depends on how each Provider is bound, not on this class.
 */
package app.clientorder;

import javax.inject.Provider;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;

import analytics.courier.CourierClientAnalytics;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.RideOrderService;

import dagger.internal.Factory;

public final class ApplicationFactory  implements  Factory<CancelReasonPresenter>{
  /**
   * Providers are read only inside get and their results are never cached here, so each presenter
   * receives whatever its provider returns at that moment.
   */
  private final Provider<MainApplication> applicationProvider;
  private final Provider<ClientWelleVia> tenderProvider;
  private final Provider<ClientCityManager> managerProvider;
  private final Provider<ReasonsManager> reasonsProvider;
  private final Provider<AnalyticsManager> sessionProvider;
  /**
   * A provider's position in the constructor, create and get decides which presenter parameter its
   * value fills. When adding or removing a dependency, keep all three orders and newInstance
   * aligned.
   */
  private final Provider<ArrivalTimeTracker> authProvider;
  private final Provider<RideOrderService> networkProvider;
  private final Provider<CourierClientAnalytics> cacheProvider;
  private final Provider<RequestExecutor> analyticsProvider;

  public ApplicationFactory(Provider<MainApplication> applicationProvider,
      Provider<ClientWelleVia> tenderProvider, Provider<ClientCityManager> managerProvider,
      Provider<ReasonsManager> reasonsProvider, Provider<AnalyticsManager> sessionProvider,
      Provider<ArrivalTimeTracker> authProvider, Provider<RideOrderService> networkProvider,
      Provider<CourierClientAnalytics> cacheProvider, Provider<RequestExecutor> analyticsProvider) {
    // Only references are stored; no provider is invoked until get runs, so building the factory
    // creates none of the dependencies.
    this.applicationProvider = applicationProvider;
    this.tenderProvider = tenderProvider;
    this.managerProvider = managerProvider;
    this.reasonsProvider = reasonsProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.networkProvider = networkProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ApplicationFactory create(Provider<MainApplication> applicationProvider,
      Provider<ClientWelleVia> tenderProvider, Provider<ClientCityManager> managerProvider,
      Provider<ReasonsManager> reasonsProvider, Provider<AnalyticsManager> sessionProvider,
      Provider<ArrivalTimeTracker> authProvider, Provider<RideOrderService> networkProvider,
      Provider<CourierClientAnalytics> cacheProvider, Provider<RequestExecutor> analyticsProvider) {
    // Only forwards to the constructor, so a factory made here behaves like one made with new.
    return new ApplicationFactory(applicationProvider, tenderProvider, managerProvider, reasonsProvider, sessionProvider, authProvider, networkProvider, cacheProvider, analyticsProvider);
  }

  public static CancelReasonPresenter newInstance(MainApplication application,
      ClientWelleVia tender, ClientCityManager manager, ReasonsManager reasons,
      AnalyticsManager sessionManager, ArrivalTimeTracker authToken, RideOrderService network, CourierClientAnalytics cache, RequestExecutor analytics) {
    // Arguments go through in the order received, application first and analytics last, matching
    // the presenter's constructor.
    return new CancelReasonPresenter(application, tender, manager, reasons, sessionManager, authToken, network, cache, analytics);
  }

  @Override
  public CancelReasonPresenter get() {
    // Each call builds a new presenter. Provider calls are evaluated left to right, so one that
    // throws stops construction before later providers are asked.
    return newInstance(applicationProvider.get(), tenderProvider.get(), managerProvider.get(), reasonsProvider.get(), sessionProvider.get(), authProvider.get(), networkProvider.get(), cacheProvider.get(), analyticsProvider.get());
  }
}
