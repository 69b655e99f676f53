/*
 * Supplies CourierExecAnalytics to the Dagger graph. create() or the constructor keeps three
 * providers. Each get() resolves the analytics manager and the device info at that moment, but
 * passes the user store on as a provider that has not been resolved. newInstance() does the same
 * construction for callers that already hold those values.
 */
package courier;

import analytics.courier.CourierExecAnalytics;
import app.analytics.events.AnalyticsManager;
import app.util.DeviceInfo;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CourierExecAnalytics through its constructor. Nothing is cached: every get() returns a new
 * instance. The user store is handed on as its provider, so it is read only when an event is sent.
 */
public final class CourierAnalyticsFactory implements Factory<CourierExecAnalytics> {
    private final Provider<AnalyticsManager> analyticsProvider;

    /**
     * Kept as a Provider and never called here; get() forwards it as it is, unlike the other two
     * fields.
     */
    private final Provider<UserProfileStore> userProvider;

    private final Provider<DeviceInfo> deviceInfoProvider;

    /**
     * Only stores the providers; no dependency is resolved until get().
     */
    public CourierAnalyticsFactory(Provider<AnalyticsManager> analyticsProvider,
                                   Provider<UserProfileStore> userProvider,
                                   Provider<DeviceInfo> deviceInfoProvider) {
        this.analyticsProvider = analyticsProvider;
        this.userProvider = userProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static CourierAnalyticsFactory create(Provider<AnalyticsManager> analyticsProvider,
                                                 Provider<UserProfileStore> userProvider,
                                                 Provider<DeviceInfo> deviceInfoProvider) {
        return new CourierAnalyticsFactory(analyticsProvider, userProvider, deviceInfoProvider);
    }

    /**
     * The user store stays a Provider here too, matching the CourierExecAnalytics constructor this
     * calls.
     */
    public static CourierExecAnalytics newInstance(AnalyticsManager analytics,
                                                   Provider<UserProfileStore> userProvider,
                                                   DeviceInfo deviceInfo) {
        return new CourierExecAnalytics(analytics, userProvider, deviceInfo);
    }

    @Override
    public CourierExecAnalytics get() {
        return newInstance(analyticsProvider.get(), userProvider, deviceInfoProvider.get());
    }
}
