/*
 * Builds AppPreferences with AppServicesModule.provideLegacyPreferences from a Map read off its
 * provider on every get().
 */
package app.di;

import app.prefs.AppPreferences;
import java.util.Map;

public final class MapDataFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider provider;

  public MapDataFactory(AppServicesModule module, javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppPreferences get() {
    // The Map is cast as a raw type, so its key and value types go unchecked here.
    return provide(module, (Map) provider.get());
  }

  public static MapDataFactory create(AppServicesModule module,
      javax.inject.Provider provider) {
    return new MapDataFactory(module, provider);
  }

  public static AppPreferences provide(AppServicesModule instance, Map provider) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLegacyPreferences(provider));
  }
}
