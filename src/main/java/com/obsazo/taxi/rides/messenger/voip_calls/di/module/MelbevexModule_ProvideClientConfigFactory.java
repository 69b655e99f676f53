/*
 * Supplies the ClientConfig by calling MelbevexModule.INSTANCE. Because the factory has no inputs,
 * one shared instance is returned by create().
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import com.melbevex.sdk.client.ClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideClientConfigFactory implements Factory<ClientConfig> {
  @Override
  public ClientConfig get() {
    return provideClientConfig();
  }

  public static MelbevexModule_ProvideClientConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClientConfig provideClientConfig() {
    // The module is asked again on every call, with no caching here. A null config raises a
    // NullPointerException.
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideClientConfig());
  }

  private static final class InstanceHolder {
    private static final MelbevexModule_ProvideClientConfigFactory INSTANCE = new MelbevexModule_ProvideClientConfigFactory();
  }
}
