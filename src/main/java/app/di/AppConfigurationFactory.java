/*
 * Builds an AppConfiguration for Dagger from five provided dependencies and the stored
 * AppServicesModule. The constructor and create only keep references. Each get() pulls new values
 * from every provider and calls provideAppConfiguration on the module again. Whether one instance
 * is shared therefore depends on the module or the providers.
 */
package app.di;

import app.featuretoggle.FeatureToggleRepository;
import cache.VersionMigrationRunner;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import meldezo.SyncScheduler;

public final class AppConfigurationFactory implements Factory<AppConfiguration> {
  private final AppServicesModule component;

  private final Provider<MainApplication> applicationProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Despite its name, this provider supplies the SyncScheduler argument, which is the third value
   * passed to the module.
   */
  private final Provider<SyncScheduler> apiProvider;

  private final Provider<FeatureToggleRepository> preferencesProvider;

  private final Provider<VersionMigrationRunner> deviceProvider;

  public AppConfigurationFactory(AppServicesModule component,
      Provider<MainApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<SyncScheduler> apiProvider, Provider<FeatureToggleRepository> preferencesProvider,
      Provider<VersionMigrationRunner> deviceProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.deviceProvider = deviceProvider;
  }

  public static AppConfigurationFactory create(AppServicesModule component,
      Provider<MainApplication> applicationProvider, Provider<Gson> gsonProvider,
      Provider<SyncScheduler> apiProvider, Provider<FeatureToggleRepository> preferencesProvider,
      Provider<VersionMigrationRunner> deviceProvider) {
    return new AppConfigurationFactory(component, applicationProvider, gsonProvider, apiProvider, preferencesProvider, deviceProvider);
  }

  public static AppConfiguration provideAppConfiguration(AppServicesModule component,
      MainApplication application, Gson gson, SyncScheduler syncScheduler,
      FeatureToggleRepository priorityEngine, VersionMigrationRunner versionMigrations) {
    // checkNotNullFromProvides returns the module's value as it is, or throws NullPointerException
    // when the module returned null.
    return Preconditions.checkNotNullFromProvides(component.provideAppConfiguration(application, gson, syncScheduler, priorityEngine, versionMigrations));
  }

  @Override
  public AppConfiguration get() {
    // Java evaluates the arguments left to right, so the providers are read in this order:
    // application, Gson, SyncScheduler, FeatureToggleRepository, VersionMigrationRunner.
    return provideAppConfiguration(component, applicationProvider.get(), gsonProvider.get(), apiProvider.get(), preferencesProvider.get(), deviceProvider.get());
  }
}
