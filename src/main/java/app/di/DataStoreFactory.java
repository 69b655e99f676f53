/*
 * Supplies a ResourceProvider by passing the ResourceFileProvider from its provider to
 * AppModule2.provideResourceManager. Dagger's Preconditions rejects a null result. No instance is
 * kept, so each get() asks the provider and the module again.
 */
package app.di;

import app.ride.api.ResourceProvider;
import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataStoreFactory implements Factory<ResourceProvider> {
  private final AppModule2 component;

  private final Provider<ResourceFileProvider> managerProvider;

  public DataStoreFactory(AppModule2 component, Provider<ResourceFileProvider> managerProvider) {
    this.component = component;
    this.managerProvider = managerProvider;
  }

  public static DataStoreFactory create(AppModule2 component,
      Provider<ResourceFileProvider> managerProvider) {
    return new DataStoreFactory(component, managerProvider);
  }

  public static ResourceProvider provideDataStore(AppModule2 component,
      ResourceFileProvider manager) {
    // The module receives the ResourceFileProvider unchanged as its only argument.
    return Preconditions.checkNotNullFromProvides(component.provideResourceManager(manager));
  }

  @Override
  public ResourceProvider get() {
    return provideDataStore(component, managerProvider.get());
  }
}
