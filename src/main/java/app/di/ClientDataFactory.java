package app.di;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.google.gson.Gson;
import cache.VersionMigrationRunner;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Builds AppStructureManager through AppServicesModule.provideAppStructure from the application,
 * Gson and version migrations.
 */
public final class ClientDataFactory implements e_2<AppStructureManager> {
  private final AppServicesModule component;

  private final a_2<MainApplication> applicationProvider;

  private final a_2<Gson> gsonProvider;

  /**
   * Named apiProvider, but it holds the VersionMigrationRunner, which is the third module
   * argument.
   */
  private final a_2<VersionMigrationRunner> apiProvider;

  public ClientDataFactory(AppServicesModule component,
      a_2<MainApplication> applicationProvider, a_2<Gson> gsonProvider,
      a_2<VersionMigrationRunner> apiProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
  }

  public static ClientDataFactory create(AppServicesModule component,
      a_2<MainApplication> applicationProvider, a_2<Gson> gsonProvider,
      a_2<VersionMigrationRunner> apiProvider) {
    return new ClientDataFactory(component, applicationProvider, gsonProvider, apiProvider);
  }

  public static AppStructureManager provideClientData(AppServicesModule component,
      MainApplication application, Gson gson, VersionMigrationRunner versionMigrations) {
    return h_2.e(component.provideAppStructure(application, gson, versionMigrations));
  }

  @Override
  public AppStructureManager get() {
    // Sources are read on every call in parameter order. The types differ, so a misordering fails
    // to compile.
    return provideClientData(component, applicationProvider.get(), gsonProvider.get(), apiProvider.get());
  }
}
