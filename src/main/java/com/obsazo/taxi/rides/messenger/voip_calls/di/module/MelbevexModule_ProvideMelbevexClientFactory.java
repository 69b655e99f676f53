/*
 * Produces the IClient by reading an Android Context and a ClientConfig from their providers. It
 * then passes both to MelbevexModule.INSTANCE.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.melbevex.sdk.client.ClientConfig;
import com.melbevex.sdk.client.IClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideMelbevexClientFactory implements Factory<IClient> {
  private final Provider<Context> contextProvider;

  private final Provider<ClientConfig> clientConfigProvider;

  public MelbevexModule_ProvideMelbevexClientFactory(
      Provider<Context> contextProvider,
      Provider<ClientConfig> clientConfigProvider) {
    this.contextProvider = contextProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public IClient get() {
    // Context and config are resolved eagerly at every call. No client is cached here, so repeated
    // get() calls each ask the module for a client.
    return provideMelbevexClient(contextProvider.get(), clientConfigProvider.get());
  }

  public static MelbevexModule_ProvideMelbevexClientFactory create(
      Provider<Context> contextProvider,
      Provider<ClientConfig> clientConfigProvider) {
    return new MelbevexModule_ProvideMelbevexClientFactory(contextProvider, clientConfigProvider);
  }

  public static IClient provideMelbevexClient(Context context,
      ClientConfig clientConfig) {
    // A null client from the module stops here with a NullPointerException rather than reaching
    // callers.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideMelbevexClient(context, clientConfig));
  }
}
