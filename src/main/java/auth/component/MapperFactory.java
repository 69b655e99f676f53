/*
 * A Dagger factory that supplies the SmsCodeReader by passing the current string map to
 * ProviderLookup.provideSmsRetrieveInteractor.
 */
package auth.component;

import app.sms.SmsCodeReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapperFactory implements Factory<SmsCodeReader> {
  private final ProviderLookup factory;

  private final Provider<Map<String, String>> mapProvider;

  public MapperFactory(ProviderLookup factory, Provider<Map<String, String>> mapProvider) {
    this.factory = factory;
    this.mapProvider = mapProvider;
  }

  @Override
  public SmsCodeReader get() {
    // Fetches the map on each get(), so every call asks ProviderLookup again.
    return provideMapper(factory, mapProvider.get());
  }

  public static MapperFactory create(ProviderLookup factory,
      Provider<Map<String, String>> mapProvider) {
    return new MapperFactory(factory, mapProvider);
  }

  // Static form usable without an instance; a null result throws NullPointerException.
  public static SmsCodeReader provideMapper(ProviderLookup instance, Map<String, String> map) {
    return Preconditions.checkNotNullFromProvides(instance.provideSmsRetrieveInteractor((Map) map));
  }
}
