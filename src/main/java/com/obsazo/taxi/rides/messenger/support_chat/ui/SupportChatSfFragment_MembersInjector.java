/*
 * Sets the viewModelFactory field on a SupportChatSfFragment in one of two ways. injectMembers
 * reads the provider at injection time, while the static injectViewModelFactory lets a component
 * pass a factory in directly. The field is set by plain assignment, so it must be accessible from
 * this package, and each injection replaces the previous value.
 */
package com.obsazo.taxi.rides.messenger.support_chat.ui;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SupportChatSfFragment_MembersInjector implements MembersInjector<SupportChatSfFragment> {
  private final Provider<SupportChatSfViewModel.Factory> viewModelFactoryProvider;

  public SupportChatSfFragment_MembersInjector(
      Provider<SupportChatSfViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SupportChatSfFragment> create(
      Provider<SupportChatSfViewModel.Factory> viewModelFactoryProvider) {
    return new SupportChatSfFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SupportChatSfFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SupportChatSfFragment instance,
      SupportChatSfViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
