package app.searchdriver.di;

import Li.a_2;

import app.resources3.RideOrderActions;
import app.resources3.SuccessActionRunner;

/**
 * Turns a RideOrderActions into a SuccessActionRunner through module.bindInteractor.
 */
public final class DriverSearchPresenterFactory implements ki.e_2<SuccessActionRunner> {
  private final ClientSearchDriverModule module;

  private final a_2<RideOrderActions> interactorProvider;

  public DriverSearchPresenterFactory(ClientSearchDriverModule module,
      a_2<RideOrderActions> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  public static DriverSearchPresenterFactory createPresenterFactory(ClientSearchDriverModule module,
      a_2<RideOrderActions> interactorProvider) {
    return new DriverSearchPresenterFactory(module, interactorProvider);
  }

  public static SuccessActionRunner providePresenter(ClientSearchDriverModule module,
      RideOrderActions interactor) {
    return ki.h_2.e(module.bindInteractor(interactor));
  }

  @Override
  public SuccessActionRunner get() {
    // Fetches the interactor again on each call and keeps no result, so any sharing depends on the
    // provider passed in.
    return providePresenter(module, interactorProvider.get());
  }
}
