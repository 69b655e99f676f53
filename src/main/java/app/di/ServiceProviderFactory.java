/*
 * Supplies the SplashInteractor interface by handing a SplashInteractorImpl from its provider to
 * NavigationModule.provideNavigationInteractor. A null result throws through Dagger's
 * Preconditions, and nothing is cached between get() calls.
 */
package app.di;

import app.core.di.SplashInteractor;
import app.core.di.SplashInteractorImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<SplashInteractor> {
  private final NavigationModule component;

  /**
   * Supplies the concrete SplashInteractorImpl, resolved again on each get() call.
   */
  private final Provider<SplashInteractorImpl> inputProvider;

  public ServiceProviderFactory(NavigationModule component,
      Provider<SplashInteractorImpl> inputProvider) {
    this.component = component;
    this.inputProvider = inputProvider;
  }

  public static ServiceProviderFactory create(NavigationModule component,
      Provider<SplashInteractorImpl> inputProvider) {
    return new ServiceProviderFactory(component, inputProvider);
  }

  public static SplashInteractor provideService(NavigationModule component,
      SplashInteractorImpl interactorImp) {
    return Preconditions.checkNotNullFromProvides(component.provideNavigationInteractor(interactorImp));
  }

  @Override
  public SplashInteractor get() {
    return provideService(component, inputProvider.get());
  }
}
