/*
 * Supplies OrderFormAnalyticsReducer to Dagger from four stored providers: the analytics manager,
 * the ride repository, the user profile store and AppsFlyer analytics. Nothing is resolved until
 * get(), so making the factory touches none of the analytics or profile objects.
 */
package app.order.state;

import app.analytics.events.AnalyticsManager;
import app.di.providers2.AppsFlyerAnalytics;
import app.navigation.screens.RideRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's OrderFormAnalyticsReducer (analytics); each get() builds a new one from the providers current at that call.
 */
public final class RideMiddlewareFactory implements Factory<OrderFormAnalyticsReducer> {
    /**
     * Each provider is read once per get(). Reducers built here share an analytics manager or
     * profile store only if the provider returns a shared one.
     */
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<RideRepository> rideRepositoryProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<AppsFlyerAnalytics> appsFlyerProvider;

    public RideMiddlewareFactory(Provider<AnalyticsManager> analyticsProvider, Provider<RideRepository> rideRepositoryProvider, Provider<UserProfileStore> userProvider, Provider<AppsFlyerAnalytics> appsFlyerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.rideRepositoryProvider = rideRepositoryProvider;
        this.userProvider = userProvider;
        this.appsFlyerProvider = appsFlyerProvider;
    }

    /**
     * Plain alias of the constructor with no null checks, so a missing provider surfaces only at
     * get().
     */
    public static RideMiddlewareFactory create(Provider<AnalyticsManager> analyticsProvider, Provider<RideRepository> rideRepositoryProvider, Provider<UserProfileStore> userProvider, Provider<AppsFlyerAnalytics> appsFlyerProvider) {
        return new RideMiddlewareFactory(analyticsProvider, rideRepositoryProvider, userProvider, appsFlyerProvider);
    }

    @Override
    public OrderFormAnalyticsReducer get() {
        // Resolved left to right, matching the reducer's constructor order.
        return new OrderFormAnalyticsReducer(analyticsProvider.get(), rideRepositoryProvider.get(), userProvider.get(), appsFlyerProvider.get());
    }
}
