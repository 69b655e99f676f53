package app.di;

import app.core.di.SplashPresenter;
import app.core.di.SplashPresenterImpl;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Exposes SplashPresenterImpl as SplashPresenter through
 * NavigationModule.provideNavigationPresenter.
 */
public final class TaskFactory implements e_2<SplashPresenter> {
  private final NavigationModule component;

  private final a_2<SplashPresenterImpl> requestProvider;

  public TaskFactory(NavigationModule component,
      a_2<SplashPresenterImpl> requestProvider) {
    this.component = component;
    this.requestProvider = requestProvider;
  }

  public static TaskFactory create(NavigationModule component,
      a_2<SplashPresenterImpl> requestProvider) {
    return new TaskFactory(component, requestProvider);
  }

  public static SplashPresenter provideTask(NavigationModule component,
      SplashPresenterImpl presenterImp) {
    return h_2.e(component.provideNavigationPresenter(presenterImp));
  }

  @Override
  public SplashPresenter get() {
    // A presenter is fetched from its source on every call and then handed to the module.
    return provideTask(component, requestProvider.get());
  }
}
