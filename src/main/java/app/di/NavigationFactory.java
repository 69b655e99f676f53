package app.di;

import app.navigation.BackHandler;

public final class NavigationFactory implements ki.e_2 {
  private final NavigationModule2 module;

  private final Li.a_2 provider;

  public NavigationFactory(NavigationModule2 module,
      Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BackHandler get() {
    // the module receives the provider itself, not a value from it
    return provide(module, provider);
  }

  public static NavigationFactory create(NavigationModule2 module,
      Li.a_2 provider) {
    return new NavigationFactory(module, provider);
  }

  /**
   * No cast checks what the provider holds here, so a wrongly typed provider is not caught in this
   * class.
   */
  public static BackHandler provide(NavigationModule2 instance,
      Li.a_2 provider) {
    return (BackHandler) ki.h_2.e(instance.provideNavigationProvider(provider));
  }
}
