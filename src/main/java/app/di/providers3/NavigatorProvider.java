/*
 * Turns a Router from the injected provider into a ScreenRouter. get fetches the Router, casts it,
 * and passes it with the held ClientModule to provideNavigator, which calls the module's
 * provideNavigator and throws on a null result.
 */
package app.di.providers3;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.screens.ScreenRouter;

public final class NavigatorProvider implements Provider {
  private final ClientModule module;

  private final Provider provider;

  public NavigatorProvider(ClientModule module, Provider terrakokCiceroneProvider) {
    this.module = module;
    this.provider = terrakokCiceroneProvider;
  }

  @Override
  public ScreenRouter get() {
    // The Router is fetched again on each call, and any other object from the provider fails the
    // cast.
    return provideNavigator(module, (Router) provider.get());
  }

  public static NavigatorProvider create(ClientModule module,
      Provider terrakokCiceroneProvider) {
    return new NavigatorProvider(module, terrakokCiceroneProvider);
  }

  public static ScreenRouter provideNavigator(ClientModule instance, Router terrakokCicerone) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(terrakokCicerone));
  }
}
