package com.obsazo.taxi.rides.messenger.voip_calls.ui.container;

import provider.GarageViewModelProvider;

import com.github.terrakok.cicerone.NavigatorHolder;

import injection.Injector;

/**
 * Injects two resolved values: the navigator holder and the factory that takes the three container
 * flags.
 */
public final class CallContainerActivity_MembersInjector implements Injector<CallContainerActivity> {
  private final GarageViewModelProvider navigatorHolderProvider;

  private final GarageViewModelProvider viewModelFactoryProvider;

  public CallContainerActivity_MembersInjector(GarageViewModelProvider navigatorHolderProvider,
      GarageViewModelProvider viewModelFactoryProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static Injector<CallContainerActivity> create(
      GarageViewModelProvider navigatorHolderProvider,
      GarageViewModelProvider viewModelFactoryProvider) {
    return new CallContainerActivity_MembersInjector(navigatorHolderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CallContainerActivity instance) {
    // navigatorHolder is set first; if the second get() or cast throws, navigatorHolder is already
    // assigned while viewModelFactory stays unset.
    injectNavigatorHolder(instance, (NavigatorHolder) navigatorHolderProvider.get());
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
