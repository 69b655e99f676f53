/*
 * Creates an EmailViewModel on each call from the given params and three raw providers that are
 * read at call time. The providers are stored as given, and each value is cast to its expected
 * type in get().
 */
package app.email;

import app.events.WeldaLioParams;
import app.result.ResultBus;

import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailViewModel;

import dagger.internal.Provider;
import email.profile.EmailProfileService;
import tracking.AnalyticsTracker;

/**
 * Builds EmailViewModel for the params its assisted factory (EmailFragmentFactory) is given, the
 * rest from the providers of WeldaLioComponent.
 */
public final class EmailComponent {

    private final Provider analyticsProvider;
    private final Provider interactorProvider;
    private final Provider resultBusProvider;

    /**
     * The order is analytics, interactor, result bus, the same order in which get() passes their
     * values after the params.
     */
    public EmailComponent(Provider analyticsProvider, Provider interactorProvider, Provider resultBusProvider) {
        this.analyticsProvider = analyticsProvider;
        this.interactorProvider = interactorProvider;
        this.resultBusProvider = resultBusProvider;
    }

    public static EmailComponent create(Provider analyticsProvider, Provider interactorProvider, Provider resultBusProvider) {
        return new EmailComponent(analyticsProvider, interactorProvider, resultBusProvider);
    }

    /**
     * Each call reads the providers again; a provider of the wrong type throws a
     * ClassCastException here, not at construction.
     */
    public EmailViewModel get(WeldaLioParams params) {
        return new EmailViewModel(
                params,
                (AnalyticsTracker) analyticsProvider.get(),
                (EmailProfileService) interactorProvider.get(),
                (ResultBus) resultBusProvider.get()
        );
    }
}
