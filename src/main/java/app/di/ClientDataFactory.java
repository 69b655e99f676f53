/*
 * Supplies an AppStructureManager through AppServicesModule.provideAppStructure, which receives
 * the application, a Gson and a VersionMigrationRunner fetched from providers on each get(). The
 * static provideClientData carries the null check, so code that already holds the three values
 * gets the same guarantee without a factory instance.
 */
package app.di;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.google.gson.Gson;
import cache.VersionMigrationRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientDataFactory implements Factory<AppStructureManager> {
  private final AppServicesModule component;

  private final Provider<MainApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the VersionMigrationRunner, which the module receives as its third argument.
   */
  private final Provider<VersionMigrationRunner> apiProvider;

  public ClientDataFactory(AppServicesModule component,
      Provider<MainApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<VersionMigrationRunner> apiProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
  }

  public static ClientDataFactory create(AppServicesModule component,
      Provider<MainApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<VersionMigrationRunner> apiProvider) {
    return new ClientDataFactory(component, applicationProvider, gsonProvider, apiProvider);
  }

  public static AppStructureManager provideClientData(AppServicesModule component,
      MainApplication application, Gson gson, VersionMigrationRunner versionMigrations) {
    // A null from the module becomes a NullPointerException thrown here.
    return Preconditions.checkNotNullFromProvides(component.provideAppStructure(application, gson, versionMigrations));
  }

  @Override
  public AppStructureManager get() {
    return provideClientData(component, applicationProvider.get(), gsonProvider.get(), apiProvider.get());
  }
}
