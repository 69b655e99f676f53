package app.di;

import app.clientorder.CancelReasonPresenter;
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderCancelRepository;

/**
 * Builds an OrderCancelRepository from a CancelReasonPresenter through
 * PresentationModule.provideOrderAcceptedInteractor.
 */
public final class OrderAcceptedPresenterFactory implements ki.e_2 {
  private final PresentationModule module;

  private final Li.a_2 provider;

  public OrderAcceptedPresenterFactory(PresentationModule module,
      Li.a_2 provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The presenter is fetched again on every call, and no built instance is kept. A value that is
   * not a CancelReasonPresenter throws ClassCastException here.
   */
  @Override
  public OrderCancelRepository get() {
    return provide(module, (CancelReasonPresenter) provider.get());
  }

  public static OrderAcceptedPresenterFactory create(PresentationModule module,
      Li.a_2 provider) {
    return new OrderAcceptedPresenterFactory(module, provider);
  }

  public static OrderCancelRepository provide(PresentationModule instance,
      CancelReasonPresenter provider) {
    return (OrderCancelRepository) ki.h_2.e(instance.provideOrderAcceptedInteractor(provider));
  }
}
