package app.di;

import app.prefs.AppPreferences;
import java.util.Map;

/**
 * Builds AppPreferences from a Map through provideLegacyPreferences. The raw cast checks only that
 * the value is a Map, not its entry types.
 */
public final class MapDataFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 provider;

  public MapDataFactory(AppServicesModule module, Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppPreferences get() {
    return provide(module, (Map) provider.get());
  }

  public static MapDataFactory create(AppServicesModule module,
      Li.a_2 provider) {
    return new MapDataFactory(module, provider);
  }

  public static AppPreferences provide(AppServicesModule instance, Map provider) {
    return (AppPreferences) ki.h_2.e(instance.provideLegacyPreferences(provider));
  }
}
