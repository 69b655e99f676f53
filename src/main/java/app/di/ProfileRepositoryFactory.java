package app.di;

import app.driver.city.LorvoVioOrderController;
import app.driver.city.RideDataSource;

/**
 * Despite its name, yields a RideDataSource that provideDriverInteractor builds from a
 * LorvoVioOrderController. The controller is fetched on each get(), and nothing is kept.
 */
public final class ProfileRepositoryFactory implements dagger.internal.Factory {
  private final DriverSectorModule module;

  private final javax.inject.Provider provider;

  public ProfileRepositoryFactory(DriverSectorModule module,
      javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RideDataSource get() {
    return provide(module, (LorvoVioOrderController) provider.get());
  }

  public static ProfileRepositoryFactory create(DriverSectorModule module,
      javax.inject.Provider provider) {
    return new ProfileRepositoryFactory(module, provider);
  }

  public static RideDataSource provide(DriverSectorModule instance,
      LorvoVioOrderController provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideDriverInteractor(provider));
  }
}
