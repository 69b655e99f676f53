/*
 * Holds two untyped providers. On each get call it combines their current values with the params
 * passed in to build a new view model.
 */
package app.successemail;

import app.events.WeldaLioParams;
import app.result.ResultBus;

import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailViewModel;

import dagger.internal.Provider;
import tracking.AnalyticsTracker;

/**
 * Builds SuccessEmailViewModel for the params its assisted factory (SuccessEmailFragmentFactory)
 * is given, the rest from the providers of WeldaLioComponent.
 */
public final class SuccessEmailComponent {

    /**
     * Raw Provider types: get() returns Object, so each value is cast in get, and a provider that
     * supplies another type fails there with ClassCastException.
     */
    private final Provider analyticsProvider;
    private final Provider resultBusProvider;

    public SuccessEmailComponent(Provider analyticsProvider, Provider resultBusProvider) {
        this.analyticsProvider = analyticsProvider;
        this.resultBusProvider = resultBusProvider;
    }

    public static SuccessEmailComponent create(Provider analyticsProvider, Provider resultBusProvider) {
        return new SuccessEmailComponent(analyticsProvider, resultBusProvider);
    }

    /**
     * Builds a new view model on every call, and asks the providers at that moment, not when the
     * component is created.
     */
    public SuccessEmailViewModel get(WeldaLioParams params) {
        return new SuccessEmailViewModel(
                params,
                (AnalyticsTracker) analyticsProvider.get(),
                (ResultBus) resultBusProvider.get()
        );
    }
}
