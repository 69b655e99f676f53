package app.di;

import app.driver.city.LorvoVioOrderController;
import app.driver.city.RideDataSource;

/**
 * Despite its name, yields a RideDataSource that provideDriverInteractor builds from a
 * LorvoVioOrderController. The controller is fetched on each get(), and nothing is kept.
 */
public final class ProfileRepositoryFactory implements ki.e_2 {
  private final DriverSectorModule module;

  private final Li.a_2 provider;

  public ProfileRepositoryFactory(DriverSectorModule module,
      Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RideDataSource get() {
    return provide(module, (LorvoVioOrderController) provider.get());
  }

  public static ProfileRepositoryFactory create(DriverSectorModule module,
      Li.a_2 provider) {
    return new ProfileRepositoryFactory(module, provider);
  }

  public static RideDataSource provide(DriverSectorModule instance,
      LorvoVioOrderController provider) {
    return (RideDataSource) ki.h_2.e(instance.provideDriverInteractor(provider));
  }
}
