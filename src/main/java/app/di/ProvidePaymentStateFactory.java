/*
 * Dagger factory that yields a PaymentState by passing a TooltipGate, an AnalyticsManager and a
 * PackageChecker to SectorModule.provideTooltipController. get() pulls all three from their
 * providers on every call and routes them through the static providePaymentState, where a null
 * result is rejected with a NullPointerException.
 */
package app.di;

import app.analytics.events.AnalyticsManager;
import app.packages.PackageChecker;
import app.tooltip.TooltipGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import payment3.PaymentState;

public final class ProvidePaymentStateFactory implements Factory {
    private final SectorModule module;
    private final Provider analyticsManagerProvider;
    private final Provider packageCheckerProvider;
    private final Provider tooltipGateProvider;

    /**
     * The first provider is the TooltipGate, the second the AnalyticsManager and the third the
     * PackageChecker. get() relies on this order, not the field order, when casting.
     */
    public ProvidePaymentStateFactory(SectorModule sectorModule, Provider provider, Provider provider2, Provider provider3) {
        this.module = sectorModule;
        this.tooltipGateProvider = provider;
        this.analyticsManagerProvider = provider2;
        this.packageCheckerProvider = provider3;
    }

    public static ProvidePaymentStateFactory create(SectorModule sectorModule, Provider provider, Provider provider2, Provider provider3) {
        return new ProvidePaymentStateFactory(sectorModule, provider, provider2, provider3);
    }

    public static PaymentState providePaymentState(SectorModule sectorModule, TooltipGate tooltipGate, AnalyticsManager analyticsManager, PackageChecker packageChecker) {
        return Preconditions.checkNotNullFromProvides(sectorModule.provideTooltipController(tooltipGate, analyticsManager, packageChecker));
    }

    @Override
    public PaymentState get() {
        return providePaymentState(this.module, (TooltipGate) this.tooltipGateProvider.get(), (AnalyticsManager) this.analyticsManagerProvider.get(), (PackageChecker) this.packageCheckerProvider.get());
    }
}
