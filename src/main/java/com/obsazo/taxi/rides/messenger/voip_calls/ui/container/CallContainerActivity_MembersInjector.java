/*
 * Injects a CallContainerActivity with two resolved dependencies: a Cicerone NavigatorHolder and
 * the assisted CallContainerViewModel.Factory. injectMembers calls get() on each Provider in turn
 * and writes the results through the static inject methods, which can also be called alone with
 * instances already in hand.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.container;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.MembersInjector;

public final class CallContainerActivity_MembersInjector implements MembersInjector<CallContainerActivity> {
  private final Provider navigatorHolderProvider;

  private final Provider viewModelFactoryProvider;

  public CallContainerActivity_MembersInjector(Provider navigatorHolderProvider,
      Provider viewModelFactoryProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CallContainerActivity> create(
      Provider navigatorHolderProvider,
      Provider viewModelFactoryProvider) {
    return new CallContainerActivity_MembersInjector(navigatorHolderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CallContainerActivity instance) {
    // The navigator holder is set before the view model factory; the two writes are independent,
    // so the order only decides which Provider is queried first.
    injectNavigatorHolder(instance, (NavigatorHolder) navigatorHolderProvider.get());
    // The factory, not a view model, is stored, since CallContainerViewModel.Factory.get needs
    // three booleans that injection cannot supply.
    injectViewModelFactory(instance, (CallContainerViewModel.Factory) viewModelFactoryProvider.get());
  }

  public static void injectNavigatorHolder(CallContainerActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectViewModelFactory(CallContainerActivity instance,
      CallContainerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
