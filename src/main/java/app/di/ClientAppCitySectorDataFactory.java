/*
 * Supplies ClientAppCitySectorData by taking an AppStructureManager from its provider and passing
 * it to SectorModule.provideClientCitySector. Dagger's Preconditions rejects a null result, and
 * each get() repeats both steps.
 */
package app.di;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientAppCitySectorDataFactory implements Factory<ClientAppCitySectorData> {
  private final SectorModule component;

  private final Provider<AppStructureManager> dataProvider;

  public ClientAppCitySectorDataFactory(SectorModule component,
      Provider<AppStructureManager> dataProvider) {
    this.component = component;
    this.dataProvider = dataProvider;
  }

  public static ClientAppCitySectorDataFactory create(SectorModule component,
      Provider<AppStructureManager> dataProvider) {
    return new ClientAppCitySectorDataFactory(component, dataProvider);
  }

  public static ClientAppCitySectorData provideClientAppCitySectorData(SectorModule component,
      AppStructureManager preference) {
    // The AppStructureManager is the module's only argument. A null return throws
    // NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(component.provideClientCitySector(preference));
  }

  @Override
  public ClientAppCitySectorData get() {
    return provideClientAppCitySectorData(component, dataProvider.get());
  }
}
