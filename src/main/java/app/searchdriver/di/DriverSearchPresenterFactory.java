/*
 * Supplies SuccessActionRunner by handing a RideOrderActions to
 * ClientSearchDriverModule.bindInteractor and rejecting a null result. On each call, get draws the
 * interactor from its provider. In SearchDriverComponent that provider is the cached interactor.
 */
package app.searchdriver.di;

import javax.inject.Provider;

import app.resources3.RideOrderActions;
import app.resources3.SuccessActionRunner;

public final class DriverSearchPresenterFactory implements dagger.internal.Factory<SuccessActionRunner> {
  private final ClientSearchDriverModule module;

  private final Provider<RideOrderActions> interactorProvider;

  public DriverSearchPresenterFactory(ClientSearchDriverModule module,
      Provider<RideOrderActions> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static DriverSearchPresenterFactory createPresenterFactory(ClientSearchDriverModule module,
      Provider<RideOrderActions> interactorProvider) {
    return new DriverSearchPresenterFactory(module, interactorProvider);
  }

  public static SuccessActionRunner providePresenter(ClientSearchDriverModule module,
      RideOrderActions interactor) {
    // A null from bindInteractor throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindInteractor(interactor));
  }

  @Override
  public SuccessActionRunner get() {
    return providePresenter(module, interactorProvider.get());
  }
}
