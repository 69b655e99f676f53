package app.di;

import app.featuretoggle.FeatureToggleRepository;
import cache.VersionMigrationRunner;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.google.gson.Gson;
import ki.e_2;
import ki.h_2;
import Li.a_2;
import meldezo.SyncScheduler;

/**
 * Builds AppConfiguration through AppServicesModule from the application, Gson, sync scheduler,
 * feature toggles and version migrations.
 */
public final class AppConfigurationFactory implements e_2<AppConfiguration> {
  private final AppServicesModule component;

  private final a_2<MainApplication> applicationProvider;

  private final a_2<Gson> gsonProvider;

  /**
   * Field names are used as they stand: apiProvider holds the SyncScheduler, preferencesProvider
   * the FeatureToggleRepository and deviceProvider the VersionMigrationRunner.
   */
  private final a_2<SyncScheduler> apiProvider;

  private final a_2<FeatureToggleRepository> preferencesProvider;

  private final a_2<VersionMigrationRunner> deviceProvider;

  public AppConfigurationFactory(AppServicesModule component,
      a_2<MainApplication> applicationProvider, a_2<Gson> gsonProvider,
      a_2<SyncScheduler> apiProvider, a_2<FeatureToggleRepository> preferencesProvider,
      a_2<VersionMigrationRunner> deviceProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceProvider = deviceProvider;
  }

  public static AppConfigurationFactory create(AppServicesModule component,
      a_2<MainApplication> applicationProvider, a_2<Gson> gsonProvider,
      a_2<SyncScheduler> apiProvider, a_2<FeatureToggleRepository> preferencesProvider,
      a_2<VersionMigrationRunner> deviceProvider) {
    return new AppConfigurationFactory(component, applicationProvider, gsonProvider, apiProvider, preferencesProvider, deviceProvider);
  }

  public static AppConfiguration provideAppConfiguration(AppServicesModule component,
      MainApplication application, Gson gson, SyncScheduler syncScheduler,
      FeatureToggleRepository priorityEngine, VersionMigrationRunner versionMigrations) {
    return h_2.e(component.provideAppConfiguration(application, gson, syncScheduler, priorityEngine, versionMigrations));
  }

  @Override
  public AppConfiguration get() {
    // All five sources are read left to right on every call, and the module runs again each time.
    return provideAppConfiguration(component, applicationProvider.get(), gsonProvider.get(), apiProvider.get(), preferencesProvider.get(), deviceProvider.get());
  }
}
