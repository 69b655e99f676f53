/*
 * Dagger factory for AnalyticsTracker: get reads an AnalyticsManager from provider and passes it
 * with the module to provideApiService, which calls AnalyticsModule.createAnalyticsTracker and
 * throws NullPointerException if that returns null.
 */
package app.di4;

import tracking.AnalyticsTracker;
import app.analytics.events.AnalyticsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory {
    private final AnalyticsModule component;
    private final Provider provider;

    public ApiServiceFactory(AnalyticsModule component, Provider provider) {
        this.component = component;
        this.provider = provider;
    }

    public static ApiServiceFactory create(AnalyticsModule component, Provider provider) {
        return new ApiServiceFactory(component, provider);
    }

    public static AnalyticsTracker provideApiService(AnalyticsModule component, AnalyticsManager manager) {
        return Preconditions.checkNotNullFromProvides(component.createAnalyticsTracker(manager));
    }

    @Override
    public AnalyticsTracker get() {
        // The provider is read on every call, and its value must be an AnalyticsManager or the
        // cast throws ClassCastException.
        return provideApiService(component, (AnalyticsManager) provider.get());
    }
}
