package app.searchdriver.di;

import android.content.Context;

import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RideOrderService;
import app.driverorder.convert.RidesRepository;
import app.resources3.RideOrderActions;
import app.navigation.screens.RideRepository;

import Li.a_2;

/**
 * Builds RideOrderActions through ClientSearchDriverModule.provideInteractor. Field names do not
 * match their types, so go by each provider's type parameter.
 */
public final class DriverSearchInteractorFactory implements ki.e_2<RideOrderActions> {
  private final ClientSearchDriverModule module;

  private final a_2<RideRepository> sessionProvider;

  private final a_2<OrderTypeRepository> repositoryProvider;

  private final a_2<UserProfileStore> dataProvider;

  private final a_2<RideOrderService> addressProvider;

  private final a_2<RequestExecutor> resourcesProvider;

  private final a_2<Context> contextProvider;

  private final a_2<RidesRepository> settingsProvider;

  public DriverSearchInteractorFactory(ClientSearchDriverModule module,
      a_2<RideRepository> sessionProvider,
      a_2<OrderTypeRepository> repositoryProvider, a_2<UserProfileStore> dataProvider,
      a_2<RideOrderService> addressProvider, a_2<RequestExecutor> resourcesProvider,
      a_2<Context> contextProvider, a_2<RidesRepository> settingsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.addressProvider = addressProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static DriverSearchInteractorFactory createInteractorFactory(
      ClientSearchDriverModule module, a_2<RideRepository> sessionProvider,
      a_2<OrderTypeRepository> repositoryProvider, a_2<UserProfileStore> dataProvider,
      a_2<RideOrderService> addressProvider, a_2<RequestExecutor> resourcesProvider,
      a_2<Context> contextProvider, a_2<RidesRepository> settingsProvider) {
    return new DriverSearchInteractorFactory(module, sessionProvider, repositoryProvider, dataProvider, addressProvider, resourcesProvider, contextProvider, settingsProvider);
  }

  /**
   * Lets callers that already hold every dependency skip the providers. Each argument slot has its
   * own type, so swapping two arguments fails to compile.
   */
  public static RideOrderActions provideInteractor(ClientSearchDriverModule module,
      RideRepository session, OrderTypeRepository repository, UserProfileStore data,
      RideOrderService address, RequestExecutor resources, Context context,
      RidesRepository settings) {
    return ki.h_2.e(module.provideInteractor(session, repository, data, address, resources, context, settings));
  }

  @Override
  public RideOrderActions get() {
    // Every call asks all seven providers again and calls the module again; this class keeps no
    // result.
    return provideInteractor(module, sessionProvider.get(), repositoryProvider.get(), dataProvider.get(), addressProvider.get(), resourcesProvider.get(), contextProvider.get(), settingsProvider.get());
  }
}
