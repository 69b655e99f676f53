/*
 * Provider that builds a new SectorAnalytics around the AnalyticsManager read from the wrapped
 * provider on each get(); a value of another type throws ClassCastException.
 */
package app.di.factory;

import app.analytics.events.AnalyticsManager;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider {
    private final Provider provider;

    public RepositoryFactory(Provider manager) {
        this.provider = manager;
    }

    @Override
    public SectorAnalytics get() {
        return newInstance((AnalyticsManager)(provider.get()));
    }

    public static RepositoryFactory create(Provider manager) {
        return new RepositoryFactory(manager);
    }

    public static SectorAnalytics newInstance(AnalyticsManager manager) {
        return new SectorAnalytics(manager);
    }
}
