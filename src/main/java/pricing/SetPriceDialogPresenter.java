package pricing;

import javax.inject.Provider;

import app.analytics.events.AnalyticsManager;
import app.pricing2.SetPriceDialogParams;

import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.PriceLandmarkViewModel;

/**
 * Builds a PriceLandmarkViewModel from the SetPriceDialogParams given by the caller and the
 * provided analytics manager (the set-price dialog's assisted factory hands its params here).
 */
public final class SetPriceDialogPresenter {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public SetPriceDialogPresenter(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static SetPriceDialogPresenter create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new SetPriceDialogPresenter(analyticsManagerProvider);
  }

  public PriceLandmarkViewModel get(SetPriceDialogParams params) {
    return new PriceLandmarkViewModel(params, analyticsManagerProvider.get());
  }
}
