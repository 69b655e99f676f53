/*
 * Yields the BackHandler from NavigationModule2.provideNavigationProvider on every get(), with no
 * caching; because the provider is passed on unread, any type check of its values happens inside
 * the module, not here.
 */
package app.di;

import app.navigation.BackHandler;

public final class NavigationFactory implements dagger.internal.Factory {
  private final NavigationModule2 module;

  private final javax.inject.Provider provider;

  public NavigationFactory(NavigationModule2 module,
      javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BackHandler get() {
    // the module receives the provider itself, not a value from it
    return provide(module, provider);
  }

  public static NavigationFactory create(NavigationModule2 module,
      javax.inject.Provider provider) {
    return new NavigationFactory(module, provider);
  }

  public static BackHandler provide(NavigationModule2 instance,
      javax.inject.Provider provider) {
    // NullPointerException is thrown if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNavigationProvider(provider));
  }
}
