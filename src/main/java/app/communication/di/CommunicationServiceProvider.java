/*
 * Assembles an AuthRepository from seven injected providers. The constructor and create only store
 * the providers, and nothing is resolved until get(). get() pulls each value, casts it to the
 * parameter type and hands the set to provideCommunicationService, which builds a new repository
 * on every call.
 */
package app.communication.di;

import app.prefs.AppPreferences;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.auth.AccountProvider;

public final class CommunicationServiceProvider implements Factory {
    private final Provider dataStoreProvider;

    private final Provider gsonProvider;

    private final Provider settingsProvider;

    private final Provider apiProvider;

    private final Provider sessionProvider;

    private final Provider networkProvider;

    private final Provider pushProvider;

    public CommunicationServiceProvider(
            Provider dataStoreProvider,
            Provider gsonProvider,
            Provider settingsProvider,
            Provider apiProvider,
            Provider sessionProvider,
            Provider networkProvider,
            Provider pushProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.gsonProvider = gsonProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
        this.pushProvider = pushProvider;
    }

    public static CommunicationServiceProvider create(
            Provider dataStoreProvider,
            Provider gsonProvider,
            Provider settingsProvider,
            Provider apiProvider,
            Provider sessionProvider,
            Provider networkProvider,
            Provider pushProvider) {
        return new CommunicationServiceProvider(
                dataStoreProvider,
                gsonProvider,
                settingsProvider,
                apiProvider,
                sessionProvider,
                networkProvider,
                pushProvider);
    }

    /**
     * Static, so it can be called without a factory instance. It passes its arguments to the
     * AuthRepository constructor unchanged and in the same order.
     */
    public static AuthRepository provideCommunicationService(
            UserProfileStore dataStore,
            Gson gson,
            AppPreferences preferences,
            AccountProvider currentSession,
            AuthorizationApi authorizationApi,
            CheckAuthCodeApi networkCodeApi,
            SimplifiedEntranceApi simplifiedEntranceApi) {
        return new AuthRepository(
                dataStore,
                gson,
                preferences,
                currentSession,
                authorizationApi,
                networkCodeApi,
                simplifiedEntranceApi);
    }

    @Override
    public AuthRepository get() {
        // The field names do not match what each provider must yield: apiProvider supplies the
        // AccountProvider, sessionProvider the AuthorizationApi, networkProvider the
        // CheckAuthCodeApi and pushProvider the SimplifiedEntranceApi. Arguments are evaluated
        // left to right, so a provider of the wrong type throws ClassCastException at its cast,
        // and the providers after it are never called.
        return provideCommunicationService(
                (UserProfileStore) dataStoreProvider.get(),
                (Gson) gsonProvider.get(), (AppPreferences) settingsProvider.get(),
                (AccountProvider) apiProvider.get(),
                (AuthorizationApi) sessionProvider.get(),
                (CheckAuthCodeApi) networkProvider.get(),
                (SimplifiedEntranceApi) pushProvider.get());
    }
}
