/*
 * A Dagger factory that supplies AppPreferences by passing the current string map to
 * ProviderLookup.provideLegacyPreferences.
 */
package auth.component;

import app.prefs.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryFactory implements Factory<AppPreferences> {
  private final ProviderLookup factory;

  private final Provider<Map<String, String>> mapProvider;

  public RepositoryFactory(ProviderLookup factory, Provider<Map<String, String>> mapProvider) {
    this.factory = factory;
    this.mapProvider = mapProvider;
  }

  @Override
  public AppPreferences get() {
    // Fetches the map on every get(); the communication service receives this factory as its
    // preferences input.
    return provideRepository(factory, mapProvider.get());
  }

  public static RepositoryFactory create(ProviderLookup factory,
      Provider<Map<String, String>> mapProvider) {
    return new RepositoryFactory(factory, mapProvider);
  }

  // Static form usable without an instance; a null result throws NullPointerException.
  public static AppPreferences provideRepository(ProviderLookup instance, Map<String, String> map) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyPreferences((Map) map));
  }
}
