/*
 * Supplies ClientAppCitySectorData by passing the AppStructureManager from its provider to
 * PresentationModule.provideClientAppCitySector, asking again on every get().
 */
package app.di;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;

public final class ClientCitySectorDataFactory implements dagger.internal.Factory {
  private final PresentationModule module;

  /**
   * Read as an AppStructureManager in get(); the cast fails if it is bound to anything else.
   */
  private final javax.inject.Provider provider;

  public ClientCitySectorDataFactory(PresentationModule module,
      javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ClientAppCitySectorData get() {
    return provide(module, (AppStructureManager) provider.get());
  }

  public static ClientCitySectorDataFactory create(PresentationModule module,
      javax.inject.Provider provider) {
    return new ClientCitySectorDataFactory(module, provider);
  }

  public static ClientAppCitySectorData provide(PresentationModule instance,
      AppStructureManager provider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of provide never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClientAppCitySector(provider));
  }
}
