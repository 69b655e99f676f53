/*
 * Builds SupportChatSfViewModel instances from five values. Two dependencies, the interactor and
 * the resource manager, come from providers. Three values come from the caller at call time: a
 * SupportSalesForceConfig, a channel id and an order id. The factory holds only the providers, so
 * it can be created before those dependencies exist.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.data.data.SupportSalesForceConfig;
import com.obsazo.taxi.rides.messenger.support_chat.interactor.SalesForceInteractor;

import na.ResourceManager;

public final class SupportChatSfViewModel_Factory {
  private final Provider<SalesForceInteractor> salesForceInteractorProvider;

  private final Provider<ResourceManager> resourceManagerApiProvider;

  public SupportChatSfViewModel_Factory(
      Provider<SalesForceInteractor> salesForceInteractorProvider,
      Provider<ResourceManager> resourceManagerApiProvider) {
    this.salesForceInteractorProvider = salesForceInteractorProvider;
    this.resourceManagerApiProvider = resourceManagerApiProvider;
  }

  public static SupportChatSfViewModel_Factory create(
      Provider<SalesForceInteractor> salesForceInteractorProvider,
      Provider<ResourceManager> resourceManagerApiProvider) {
    return new SupportChatSfViewModel_Factory(salesForceInteractorProvider, resourceManagerApiProvider);
  }

  public static SupportChatSfViewModel newInstance(SalesForceInteractor salesForceInteractor,
      SupportSalesForceConfig supportSalesForceConfig, String channelId, String orderId,
      ResourceManager resourceManagerApi) {
    return new SupportChatSfViewModel(salesForceInteractor, supportSalesForceConfig, channelId, orderId, resourceManagerApi);
  }

  public SupportChatSfViewModel get(SupportSalesForceConfig supportSalesForceConfig,
      String channelId, String orderId) {
    // Both providers are read on each call, so a view model gets whatever interactor and resource
    // manager they yield at that moment, and each call returns a new view model.
    return newInstance(salesForceInteractorProvider.get(), supportSalesForceConfig, channelId, orderId, resourceManagerApiProvider.get());
  }
}
