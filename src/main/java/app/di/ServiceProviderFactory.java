package app.di;

import app.core.di.SplashInteractor;
import app.core.di.SplashInteractorImpl;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Exposes SplashInteractorImpl as the SplashInteractor interface by passing it through
 * NavigationModule.provideNavigationInteractor.
 */
public final class ServiceProviderFactory implements e_2<SplashInteractor> {
  private final NavigationModule component;

  private final a_2<SplashInteractorImpl> inputProvider;

  public ServiceProviderFactory(NavigationModule component,
      a_2<SplashInteractorImpl> inputProvider) {
    this.component = component;
    this.inputProvider = inputProvider;
  }

  public static ServiceProviderFactory create(NavigationModule component,
      a_2<SplashInteractorImpl> inputProvider) {
    return new ServiceProviderFactory(component, inputProvider);
  }

  public static SplashInteractor provideService(NavigationModule component,
      SplashInteractorImpl interactorImp) {
    return h_2.e(component.provideNavigationInteractor(interactorImp));
  }

  @Override
  public SplashInteractor get() {
    // A SplashInteractorImpl is requested from its source on each call. Whether it is the same
    // object each time depends on that source.
    return provideService(component, inputProvider.get());
  }
}
