/*
 * A Dagger factory that supplies a SessionCallback by passing the current string map to a
 * ProviderLookup method.
 */
package auth.component;

import app.auth.SessionCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataFactory implements Factory<SessionCallback> {
  private final ProviderLookup factory;

  private final Provider<Map<String, String>> mapProvider;

  public DataFactory(ProviderLookup factory, Provider<Map<String, String>> mapProvider) {
    this.factory = factory;
    this.mapProvider = mapProvider;
  }

  @Override
  public SessionCallback get() {
    // Fetches the map on each get(), so every call asks ProviderLookup again; nothing is cached
    // here.
    return provideData(factory, mapProvider.get());
  }

  public static DataFactory create(ProviderLookup factory,
      Provider<Map<String, String>> mapProvider) {
    return new DataFactory(factory, mapProvider);
  }

  // A null from the lookup throws NullPointerException rather than entering the graph.
  public static SessionCallback provideData(ProviderLookup instance, Map<String, String> map) {
    return Preconditions.checkNotNullFromProvides(instance.provideHuaweiServicesFacade((Map) map));
  }
}
