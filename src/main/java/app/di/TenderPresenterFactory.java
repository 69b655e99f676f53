/*
 * Builds a PaymentState through PresentationModule.provideOrderAcceptedData from a ClientWelleVia,
 * a TooltipGate, an AnalyticsManager and a PackageChecker, reading all four providers on each
 * get() and caching nothing.
 */
package app.di;

import app.analytics.events.AnalyticsManager;
import app.packages.PackageChecker;
import app.tooltip.TooltipGate;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import payment3.PaymentState;

public final class TenderPresenterFactory implements dagger.internal.Factory {
  private final PresentationModule module;

  private final javax.inject.Provider tender;

  /**
   * Supplies the TooltipGate; cityProvider and settingsProvider below supply the AnalyticsManager
   * and the PackageChecker, as the casts in get() show.
   */
  private final javax.inject.Provider resolver;

  private final javax.inject.Provider cityProvider;

  private final javax.inject.Provider settingsProvider;

  public TenderPresenterFactory(PresentationModule module, javax.inject.Provider tender,
      javax.inject.Provider resolver, javax.inject.Provider cityProvider,
      javax.inject.Provider settingsProvider) {
    this.module = module;
    this.tender = tender;
    this.resolver = resolver;
    this.cityProvider = cityProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PaymentState get() {
    // Providers are read in argument order, and a provider bound to another type fails here with
    // ClassCastException before the module runs.
    return provide(module, (ClientWelleVia) tender.get(), (TooltipGate) resolver.get(), (AnalyticsManager) cityProvider.get(), (PackageChecker) settingsProvider.get());
  }

  /**
   * Argument order must match the constructor; all four providers share the raw Provider type, so
   * a swap compiles but breaks at the casts in get().
   */
  public static TenderPresenterFactory create(PresentationModule module,
      javax.inject.Provider tender, javax.inject.Provider resolver,
      javax.inject.Provider cityProvider, javax.inject.Provider settingsProvider) {
    return new TenderPresenterFactory(module, tender, resolver, cityProvider, settingsProvider);
  }

  public static PaymentState provide(PresentationModule instance, ClientWelleVia tender,
      TooltipGate resolver, AnalyticsManager cityProvider, PackageChecker settingsProvider) {
    // A null from the module becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderAcceptedData(tender, resolver, cityProvider, settingsProvider));
  }
}
