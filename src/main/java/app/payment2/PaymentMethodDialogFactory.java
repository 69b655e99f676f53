/*
 * Builds PaymentMethodDialogViewModel instances from one value supplied at call time, a
 * PriceState, plus three dependencies drawn from stored providers. There is no no-argument get, so
 * every caller must pass the PriceState. newInstance can also be called directly with concrete
 * objects.
 */
package app.payment2;

import javax.inject.Provider;

import analytics.PaymentAnalyticsTracker;

import app.viewmodel2.InfoPanelFactory;

import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogViewModel;

import payment.PaymentSubmitter;

public final class PaymentMethodDialogFactory {
  private final Provider<PaymentAnalyticsTracker> firstProvider;
  private final Provider<InfoPanelFactory> secondProvider;
  private final Provider<PaymentSubmitter> thirdProvider;

  public PaymentMethodDialogFactory(Provider<PaymentAnalyticsTracker> firstProvider,
      Provider<InfoPanelFactory> secondProvider, Provider<PaymentSubmitter> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static PaymentMethodDialogFactory create(Provider<PaymentAnalyticsTracker> firstProvider,
      Provider<InfoPanelFactory> secondProvider, Provider<PaymentSubmitter> thirdProvider) {
    return new PaymentMethodDialogFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static PaymentMethodDialogViewModel newInstance(PriceState sectorData,
      PaymentAnalyticsTracker analytics, InfoPanelFactory factory, PaymentSubmitter useCase) {
    // The PriceState goes first, ahead of the analytics tracker, info panel factory and submitter,
    // matching the view model's constructor.
    return new PaymentMethodDialogViewModel(sectorData, analytics, factory, useCase);
  }

  /**
   * Each call queries all three providers again and returns a new view model, so two calls with
   * the same PriceState still yield distinct objects.
   */
  public PaymentMethodDialogViewModel get(PriceState sectorData) {
    return newInstance(sectorData, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
