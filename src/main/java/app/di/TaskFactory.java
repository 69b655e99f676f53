/*
 * Supplies the SplashPresenter interface by passing a SplashPresenterImpl from its provider to
 * NavigationModule.provideNavigationPresenter and null-checking the result with Dagger's
 * Preconditions. Each get() resolves the implementation again, so the provider's scoping decides
 * whether it is shared.
 */
package app.di;

import app.core.di.SplashPresenter;
import app.core.di.SplashPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskFactory implements Factory<SplashPresenter> {
  private final NavigationModule component;

  /**
   * Supplies the concrete SplashPresenterImpl that the module receives.
   */
  private final Provider<SplashPresenterImpl> requestProvider;

  public TaskFactory(NavigationModule component,
      Provider<SplashPresenterImpl> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }

  public static TaskFactory create(NavigationModule component,
      Provider<SplashPresenterImpl> requestProvider) {
    return new TaskFactory(component, requestProvider);
  }

  public static SplashPresenter provideTask(NavigationModule component,
      SplashPresenterImpl presenterImp) {
    return Preconditions.checkNotNullFromProvides(component.provideNavigationPresenter(presenterImp));
  }

  @Override
  public SplashPresenter get() {
    return provideTask(component, requestProvider.get());
  }
}
