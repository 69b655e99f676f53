/*
 * Adapts SupportChatSfViewModel_Factory to the SupportChatSfViewModel.Factory interface by passing
 * get through unchanged. create wraps one adapter in an InstanceFactory, so every get on the
 * returned Provider yields that same adapter, while each view model it builds is new.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.data.data.SupportSalesForceConfig;

import dagger.internal.InstanceFactory;

public final class SupportChatSfViewModel_Factory_Impl implements SupportChatSfViewModel.Factory {
  private final SupportChatSfViewModel_Factory delegateFactory;

  SupportChatSfViewModel_Factory_Impl(SupportChatSfViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SupportChatSfViewModel get(SupportSalesForceConfig supportSalesForceConfig, String channelId,
      String orderId) {
    return delegateFactory.get(supportSalesForceConfig, channelId, orderId);
  }

  public static Provider<SupportChatSfViewModel.Factory> create(SupportChatSfViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SupportChatSfViewModel_Factory_Impl(delegateFactory));
  }
}
