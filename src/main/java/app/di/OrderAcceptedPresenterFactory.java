/*
 * Supplies an OrderCancelRepository by passing the CancelReasonPresenter from its provider to
 * PresentationModule.provideOrderAcceptedInteractor; both are obtained again on every get().
 */
package app.di;

import app.clientorder.CancelReasonPresenter;
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderCancelRepository;

public final class OrderAcceptedPresenterFactory implements dagger.internal.Factory {
  private final PresentationModule module;

  private final javax.inject.Provider provider;

  public OrderAcceptedPresenterFactory(PresentationModule module,
      javax.inject.Provider provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OrderCancelRepository get() {
    // The raw provider result is cast to CancelReasonPresenter, so a provider bound to another
    // type fails here with ClassCastException.
    return provide(module, (CancelReasonPresenter) provider.get());
  }

  public static OrderAcceptedPresenterFactory create(PresentationModule module,
      javax.inject.Provider provider) {
    return new OrderAcceptedPresenterFactory(module, provider);
  }

  public static OrderCancelRepository provide(PresentationModule instance,
      CancelReasonPresenter provider) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderAcceptedInteractor(provider));
  }
}
