package app.di;

import app.ride.api.ResourceProvider;
import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Supplies a ResourceProvider built by AppModule2.provideResourceManager.
 */
public final class DataStoreFactory implements e_2<ResourceProvider> {
  private final AppModule2 component;

  private final a_2<ResourceFileProvider> managerProvider;

  public DataStoreFactory(AppModule2 component, a_2<ResourceFileProvider> managerProvider) {
    this.component = component;
    this.managerProvider = managerProvider;
  }

  public static DataStoreFactory create(AppModule2 component,
      a_2<ResourceFileProvider> managerProvider) {
    return new DataStoreFactory(component, managerProvider);
  }

  public static ResourceProvider provideDataStore(AppModule2 component,
      ResourceFileProvider manager) {
    return h_2.e(component.provideResourceManager(manager));
  }

  @Override
  public ResourceProvider get() {
    // The ResourceFileProvider is fetched from its source on every call. Each result is built
    // around whatever that source returns at that moment.
    return provideDataStore(component, managerProvider.get());
  }
}
