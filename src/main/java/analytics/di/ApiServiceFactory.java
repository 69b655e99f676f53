/*
 * Builds a PaymentAnalyticsTracker for injection: get() pulls an AnalyticsManager from
 * sessionProvider and hands it, with the held AnalyticsProvider object, to the static provide
 * method, which callers can also use directly.
 */
package analytics.di;

import app.analytics.events.AnalyticsManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import analytics.PaymentAnalyticsTracker;

public final class ApiServiceFactory implements Provider {
    private final AnalyticsProvider serviceProvider;
    /**
     * Consulted on every get(), so each call resolves the AnalyticsManager anew.
     */
    private final javax.inject.Provider sessionProvider;

    public ApiServiceFactory(AnalyticsProvider analyticsProvider, javax.inject.Provider provider) {
        this.serviceProvider = analyticsProvider;
        this.sessionProvider = provider;
    }

    public static ApiServiceFactory create(AnalyticsProvider analyticsProvider, javax.inject.Provider provider) {
        return new ApiServiceFactory(analyticsProvider, provider);
    }

    /**
     * Delegates to createAnalyticsProvider on the given object; a null result makes
     * checkNotNullFromProvides throw instead of returning null.
     */
    public static PaymentAnalyticsTracker provide(AnalyticsProvider analyticsProvider, AnalyticsManager analyticsManager) {
        return (PaymentAnalyticsTracker) Preconditions.checkNotNullFromProvides(analyticsProvider.createAnalyticsProvider(analyticsManager));
    }

    @Override
    public PaymentAnalyticsTracker get() {
        return provide(this.serviceProvider, (AnalyticsManager) this.sessionProvider.get());
    }
}
