package themedata;

import app.theme2.ThemeModeStore;

import com.obsazo.taxi.rides.core.data.AppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the theme-mode store over the app configuration. Each get() returns a new store; the
 * store keeps no state of its own, it reads and writes the configuration.
 */
public final class ThemeRepositoryFactory implements Factory<ThemeModeStore> {
  private final Provider<AppConfiguration> appConfigurationProvider;

  public ThemeRepositoryFactory(Provider<AppConfiguration> appConfigurationProvider) {
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static ThemeRepositoryFactory create(Provider<AppConfiguration> appConfigurationProvider) {
    return new ThemeRepositoryFactory(appConfigurationProvider);
  }

  public static ThemeModeStore newInstance(AppConfiguration appConfiguration) {
    return new ThemeModeStore(appConfiguration);
  }

  @Override
  public ThemeModeStore get() {
    return newInstance(appConfigurationProvider.get());
  }
}
