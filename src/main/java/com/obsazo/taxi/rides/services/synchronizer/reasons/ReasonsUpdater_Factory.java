/*
 * Creates ReasonsUpdater objects for Dagger from three dependencies: a ReasonsApi, a
 * RequestExecutor and a ReasonsManager. The constructor only stores the three providers; the
 * dependencies are resolved in get(), which forwards them in constructor order to newInstance.
 */
package com.obsazo.taxi.rides.services.synchronizer.reasons;

import api.ReasonsApi;

import app.coroutines.RequestExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReasonsUpdater_Factory implements Factory {
  private final Provider<ReasonsApi> apiProvider;

  /**
   * Holds the RequestExecutor that ReasonsUpdater receives as its networkCallExecutor argument.
   */
  private final Provider<RequestExecutor> networkCallExecutorProvider;

  private final Provider<ReasonsManager> reasonsManagerProvider;

  @Override
  public ReasonsUpdater get(
      ) {
    // Java evaluates arguments left to right, so the providers are queried in the order api,
    // executor, manager on every call.
    return newInstance(apiProvider.get(), networkCallExecutorProvider.get(), reasonsManagerProvider.get());
  }

  public ReasonsUpdater_Factory(Provider<ReasonsApi> apiProvider,
      Provider<RequestExecutor> networkCallExecutorProvider,
      Provider<ReasonsManager> reasonsManagerProvider) {
    this.apiProvider = apiProvider;
    this.networkCallExecutorProvider = networkCallExecutorProvider;
    this.reasonsManagerProvider = reasonsManagerProvider;
  }

  public static ReasonsUpdater_Factory create(Provider<ReasonsApi> apiProvider,
      Provider<RequestExecutor> networkCallExecutorProvider,
      Provider<ReasonsManager> reasonsManagerProvider) {
    return new ReasonsUpdater_Factory(apiProvider, networkCallExecutorProvider, reasonsManagerProvider);
  }

  public static ReasonsUpdater newInstance(ReasonsApi api,
      RequestExecutor networkCallExecutor, ReasonsManager reasonsManager) {
    return new ReasonsUpdater(api, networkCallExecutor, reasonsManager);
  }
}
