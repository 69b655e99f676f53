/*
 * A Dagger factory that supplies a MessageRelay. It reads the string map from its provider and
 * passes it to ProviderLookup.provideAuthCodeInteractor.
 */
package auth.component;

import app.sms.MessageRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdapterFactory implements Factory<MessageRelay> {
  private final ProviderLookup factory;

  private final Provider<Map<String, String>> mapProvider;

  public AdapterFactory(ProviderLookup factory, Provider<Map<String, String>> mapProvider) {
    this.factory = factory;
    this.mapProvider = mapProvider;
  }

  @Override
  public MessageRelay get() {
    // The map is fetched again on every get(), so each call asks ProviderLookup anew and nothing
    // is cached here.
    return provideAdapter(factory, mapProvider.get());
  }

  public static AdapterFactory create(ProviderLookup factory,
      Provider<Map<String, String>> mapProvider) {
    return new AdapterFactory(factory, mapProvider);
  }

  // Static form for callers without a factory instance; a null from the lookup throws
  // NullPointerException.
  public static MessageRelay provideAdapter(ProviderLookup instance, Map<String, String> map) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthCodeInteractor((Map) map));
  }
}
