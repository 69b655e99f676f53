/*
 * Assembles AuthorizationViewModel from a Bundle and ten providers. create() takes raw providers
 * and the constructor stores them as given. get() then reads every provider once and passes the
 * values, after the bundle, to the view model's constructor in that constructor's own order, which
 * differs from the order the fields are stored in.
 */
package app.dialog;

import android.os.Bundle;
import app.auth.SessionCallback;
import app.result.ResultBus;
import app.ride.api.CountryRepository;
import app.ride.api.ResourceProvider;
import app.sms.MessageRelay;
import app.sms.SmsCodeReader;
import auth.AuthInteractor;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationViewModel;
import app.analytics.events.AnalyticsManager;
import dagger.internal.Provider;
import links.LegalUrlRepository;

/**
 * Builds the authorization flow's view model for the flow's arguments; every other dependency is
 * read from its provider on each call, so each flow gets a new view model.
 */
public final class AuthPresenterFactory {
    private final Provider<AuthInteractor> interactorProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    private final Provider<SmsCodeReader> smsCodeReaderProvider;
    private final Provider<ResultBus> resultBusProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<SessionCallback> sessionCallbackProvider;
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<LegalUrlRepository> legalUrlRepositoryProvider;
    /**
     * Holds the MessageRelay provider, whose value goes into the view model as its last argument.
     */
    private final Provider<MessageRelay> authCodeInteractorProvider;

    /**
     * Argument order here matches create() and the field order; only the call in get() reorders
     * them.
     */
    public AuthPresenterFactory(Provider<AuthInteractor> interactorProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<SmsCodeReader> smsCodeReaderProvider, Provider<ResultBus> resultBusProvider, Provider<ResourceProvider> resourceProvider, Provider<UserProfileStore> userProvider, Provider<SessionCallback> sessionCallbackProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<LegalUrlRepository> legalUrlRepositoryProvider, Provider<MessageRelay> authCodeInteractorProvider) {
        this.interactorProvider = interactorProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.smsCodeReaderProvider = smsCodeReaderProvider;
        this.resultBusProvider = resultBusProvider;
        this.resourceProvider = resourceProvider;
        this.userProvider = userProvider;
        this.sessionCallbackProvider = sessionCallbackProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.legalUrlRepositoryProvider = legalUrlRepositoryProvider;
        this.authCodeInteractorProvider = authCodeInteractorProvider;
    }

    /**
     * The providers come in the component's order: login repository (the auth interactor),
     * countries, SMS reader, result bus, resources, user, session callback, analytics, the legal
     * URL repository and the auth code relay.
     */
    public static AuthPresenterFactory create(Provider interactorProvider, Provider countryRepositoryProvider, Provider smsCodeReaderProvider, Provider resultBusProvider, Provider resourceProvider, Provider userProvider, Provider sessionCallbackProvider, Provider analyticsManagerProvider, Provider legalUrlRepositoryProvider, Provider authCodeInteractorProvider) {
        // The raw Provider arguments reach the typed constructor unchecked, so a provider of the
        // wrong type shows up only when get() uses its value.
        return new AuthPresenterFactory(interactorProvider, countryRepositoryProvider, smsCodeReaderProvider, resultBusProvider, resourceProvider, userProvider, sessionCallbackProvider, analyticsManagerProvider, legalUrlRepositoryProvider, authCodeInteractorProvider);
    }

    /**
     * The bundle carries the flow's arguments and goes first. Analytics is passed fifth and the
     * result bus ninth, the reverse of where they sit among the fields, so a change to the view
     * model's constructor must be mirrored here position by position.
     */
    public AuthorizationViewModel get(Bundle bundle) {
        // No value is null-checked here; whatever each provider returns is passed on as it is.
        return new AuthorizationViewModel(bundle, interactorProvider.get(), countryRepositoryProvider.get(), smsCodeReaderProvider.get(), analyticsManagerProvider.get(), resourceProvider.get(), userProvider.get(), sessionCallbackProvider.get(), resultBusProvider.get(), legalUrlRepositoryProvider.get(), authCodeInteractorProvider.get());
    }
}
