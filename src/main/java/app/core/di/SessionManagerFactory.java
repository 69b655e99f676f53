/*
 * Produces a SplashInteractorImpl from three stored providers. get() resolves them, casts the
 * values to UserProfileStore, UserDataSync and Context, and hands them to provideSessionManager,
 * which constructs a new interactor on every call.
 */
package app.core.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.data.repository.UserDataSync;

import android.content.Context;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

public final class SessionManagerFactory implements Factory {
    private final Provider dataStore;

    private final Provider eventBus;

    private final Provider contextProvider;

    public SessionManagerFactory(
            Provider dataStore,
            Provider eventBus,
            Provider contextProvider
            ) {
        this.dataStore = dataStore;
        this.eventBus = eventBus;
        this.contextProvider = contextProvider;
    }

    public static SessionManagerFactory create(
            Provider dataStore,
            Provider eventBus,
            Provider contextProvider
            ) {
        return new SessionManagerFactory(
                dataStore,
                eventBus,
                contextProvider);
    }

    public static SplashInteractorImpl provideSessionManager(
            UserProfileStore dataStore,
            UserDataSync userDataSync,
            Context context) {
        return new SplashInteractorImpl(dataStore, userDataSync, context);
    }

    @Override
    public SplashInteractorImpl get() {
        // The eventBus provider must yield a UserDataSync despite its name. A value of another
        // type throws ClassCastException at this cast, before contextProvider is called.
        return provideSessionManager(
                (UserProfileStore) dataStore.get(),
                (UserDataSync) eventBus.get(),
                (Context) contextProvider.get());
    }
}
