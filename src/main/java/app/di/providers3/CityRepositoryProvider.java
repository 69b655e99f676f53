/*
 * Supplies a RideRepository on demand. On each get it pulls a ClientCityManager, a ClientWelleVia
 * and a MainApplication from the three injected providers, casts them, and passes them with the
 * held ClientModule to provideRepository.
 */
package app.di.providers3;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.screens.RideRepository;

public final class CityRepositoryProvider implements Provider {
  private final ClientModule module;

  private final Provider managerProvider;

  private final Provider tenderProvider;

  private final Provider applicationProvider;

  public CityRepositoryProvider(ClientModule module,
                                Provider managerProvider,
      Provider tenderProvider, Provider applicationProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.tenderProvider = tenderProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RideRepository get() {
    // The three providers are read on every call, in manager, tender, application order, and
    // nothing is cached here. An object of the wrong type from any provider fails its cast with a
    // ClassCastException.
    return provideRepository(module, (ClientCityManager) managerProvider.get(), (ClientWelleVia) tenderProvider.get(), (MainApplication) applicationProvider.get());
  }

  /**
   * Same as calling the constructor with these arguments; it does no checks of its own, so a null
   * provider only fails once get is called.
   */
  public static CityRepositoryProvider create(ClientModule module,
      Provider managerProvider, Provider tenderProvider,
      Provider applicationProvider) {
    return new CityRepositoryProvider(module, managerProvider, tenderProvider, applicationProvider);
  }

  /**
   * Delegates to provideWelleViaGateway. The result goes through checkNotNullFromProvides and is
   * cast to RideRepository.
   */
  public static RideRepository provideRepository(ClientModule instance, ClientCityManager manager,
      ClientWelleVia tender, MainApplication application) {
    return Preconditions.checkNotNullFromProvides(instance.provideWelleViaGateway(manager, tender, application));
  }
}
