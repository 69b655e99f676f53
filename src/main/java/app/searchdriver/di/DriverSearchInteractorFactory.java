/*
 * Supplies RideOrderActions by passing seven dependencies to
 * ClientSearchDriverModule.provideInteractor. On each call, get asks every held provider once and
 * hands the values, with the module, to the static provideInteractor. That method rejects a null
 * result. This factory caches nothing, so each get builds a new interactor. SearchDriverComponent
 * wraps the factory in DoubleCheck, which keeps one instance per component.
 */
package app.searchdriver.di;

import android.content.Context;

import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RideOrderService;
import app.driverorder.convert.RidesRepository;
import app.resources3.RideOrderActions;
import app.navigation.screens.RideRepository;

import javax.inject.Provider;

public final class DriverSearchInteractorFactory implements dagger.internal.Factory<RideOrderActions> {
  private final ClientSearchDriverModule module;

  /**
   * Each provider field is read only in get. Its type argument, not its name, tells which
   * dependency it yields: for example, dataProvider yields the UserProfileStore and
   * addressProvider the RideOrderService.
   */
  private final Provider<RideRepository> sessionProvider;

  private final Provider<OrderTypeRepository> repositoryProvider;

  private final Provider<UserProfileStore> dataProvider;

  private final Provider<RideOrderService> addressProvider;

  private final Provider<RequestExecutor> resourcesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RidesRepository> settingsProvider;

  /**
   * The parameters are stored one to one. Each provider is resolved lazily, when get runs, not
   * here.
   */
  public DriverSearchInteractorFactory(ClientSearchDriverModule module,
      Provider<RideRepository> sessionProvider,
      Provider<OrderTypeRepository> repositoryProvider, Provider<UserProfileStore> dataProvider,
      Provider<RideOrderService> addressProvider, Provider<RequestExecutor> resourcesProvider,
      Provider<Context> contextProvider, Provider<RidesRepository> settingsProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.addressProvider = addressProvider;
    this.resourcesProvider = resourcesProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DriverSearchInteractorFactory createInteractorFactory(
      ClientSearchDriverModule module, Provider<RideRepository> sessionProvider,
      Provider<OrderTypeRepository> repositoryProvider, Provider<UserProfileStore> dataProvider,
      Provider<RideOrderService> addressProvider, Provider<RequestExecutor> resourcesProvider,
      Provider<Context> contextProvider, Provider<RidesRepository> settingsProvider) {
    return new DriverSearchInteractorFactory(module, sessionProvider, repositoryProvider, dataProvider, addressProvider, resourcesProvider, contextProvider, settingsProvider);
  }

  public static RideOrderActions provideInteractor(ClientSearchDriverModule module,
      RideRepository session, OrderTypeRepository repository, UserProfileStore data,
      RideOrderService address, RequestExecutor resources, Context context,
      RidesRepository settings) {
    // Arguments reach the module in a fixed order: RideRepository, OrderTypeRepository,
    // UserProfileStore, RideOrderService, RequestExecutor, Context, RidesRepository. If the module
    // returns null, a NullPointerException is thrown.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInteractor(session, repository, data, address, resources, context, settings));
  }

  @Override
  public RideOrderActions get() {
    // Providers are called left to right. If one throws, the later providers are not asked and no
    // interactor is built.
    return provideInteractor(module, sessionProvider.get(), repositoryProvider.get(), dataProvider.get(), addressProvider.get(), resourcesProvider.get(), contextProvider.get(), settingsProvider.get());
  }
}
