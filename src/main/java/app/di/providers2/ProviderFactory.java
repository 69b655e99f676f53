/*
 * Dagger factory that builds a new analytics object on every get from the AnalyticsManager its
 * wrapped raw provider returns. The create method matches the constructor, and newInstance builds
 * one directly from a manager.
 */
package app.di.providers2;

import app.analytics.events.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory
        implements Factory {
    private final Provider provider;

    public ProviderFactory(Provider provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(Provider provider) {
        return new ProviderFactory(provider);
    }

    public static AppsFlyerAnalytics newInstance(AnalyticsManager analyticsManager) {
        return new AppsFlyerAnalytics(analyticsManager);
    }

    @Override
    public AppsFlyerAnalytics get() {
        return newInstance((AnalyticsManager) provider.get());
    }
}
