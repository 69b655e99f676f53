package app.di;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Yields ClientAppCitySectorData from SectorModule, seeded with an AppStructureManager.
 */
public final class ClientAppCitySectorDataFactory implements e_2<ClientAppCitySectorData> {
  private final SectorModule component;

  private final a_2<AppStructureManager> dataProvider;

  public ClientAppCitySectorDataFactory(SectorModule component,
      a_2<AppStructureManager> dataProvider) {
    this.component = component;
    this.dataProvider = dataProvider;
  }

  public static ClientAppCitySectorDataFactory create(SectorModule component,
      a_2<AppStructureManager> dataProvider) {
    return new ClientAppCitySectorDataFactory(component, dataProvider);
  }

  public static ClientAppCitySectorData provideClientAppCitySectorData(SectorModule component,
      AppStructureManager preference) {
    return h_2.e(component.provideClientCitySector(preference));
  }

  @Override
  public ClientAppCitySectorData get() {
    // The AppStructureManager is pulled from its source on each call and passed on as the module's
    // preference argument. Nothing is kept between calls.
    return provideClientAppCitySectorData(component, dataProvider.get());
  }
}
