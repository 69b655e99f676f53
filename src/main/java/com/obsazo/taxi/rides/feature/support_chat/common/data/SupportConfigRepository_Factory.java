/*
 * Builds a SupportConfigRepository for Dagger by taking a SupportConfigApi from the held provider
 * and passing it to the repository constructor, so each get() call makes a new repository.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.data;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SupportConfigRepository_Factory implements Factory<SupportConfigRepository> {
  private final Provider<SupportConfigApi> apiProvider;

  public SupportConfigRepository_Factory(Provider<SupportConfigApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SupportConfigRepository get() {
    return newInstance(apiProvider.get());
  }

  public static SupportConfigRepository_Factory create(Provider<SupportConfigApi> apiProvider) {
    return new SupportConfigRepository_Factory(apiProvider);
  }

  /**
   * Lets a caller that already holds the api build the repository without going through a
   * provider.
   */
  public static SupportConfigRepository newInstance(SupportConfigApi api) {
    return new SupportConfigRepository(api);
  }
}
