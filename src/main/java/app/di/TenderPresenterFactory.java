package app.di;

import app.analytics.events.AnalyticsManager;
import app.packages.PackageChecker;
import app.tooltip.TooltipGate;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import payment3.PaymentState;

/**
 * Builds the PaymentState through provideOrderAcceptedData from a tender, a tooltip gate,
 * analytics and a package checker.
 */
public final class TenderPresenterFactory implements ki.e_2 {
  private final PresentationModule module;

  private final Li.a_2 tender;

  private final Li.a_2 resolver;

  private final Li.a_2 cityProvider;

  private final Li.a_2 settingsProvider;

  public TenderPresenterFactory(PresentationModule module, Li.a_2 tender,
      Li.a_2 resolver, Li.a_2 cityProvider,
      Li.a_2 settingsProvider) {
    this.module = module;
    this.tender = tender;
    this.resolver = resolver;
    this.cityProvider = cityProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The field names differ from what they must yield: resolver a TooltipGate, cityProvider an
   * AnalyticsManager, settingsProvider a PackageChecker. A mismatch fails here with
   * ClassCastException.
   */
  @Override
  public PaymentState get() {
    return provide(module, (ClientWelleVia) tender.get(), (TooltipGate) resolver.get(), (AnalyticsManager) cityProvider.get(), (PackageChecker) settingsProvider.get());
  }

  public static TenderPresenterFactory create(PresentationModule module,
      Li.a_2 tender, Li.a_2 resolver,
      Li.a_2 cityProvider, Li.a_2 settingsProvider) {
    return new TenderPresenterFactory(module, tender, resolver, cityProvider, settingsProvider);
  }

  public static PaymentState provide(PresentationModule instance, ClientWelleVia tender,
      TooltipGate resolver, AnalyticsManager cityProvider, PackageChecker settingsProvider) {
    return (PaymentState) ki.h_2.e(instance.provideOrderAcceptedData(tender, resolver, cityProvider, settingsProvider));
  }
}
