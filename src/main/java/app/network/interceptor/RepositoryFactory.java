/*
 * Builds a new RequestParamsInterceptor on each get() from a UserProfileStore and a
 * StreamController taken from two providers; the class implements dagger.internal.Provider while
 * its fields are javax.inject.Provider.
 */
package app.network.interceptor;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Provider;

import app.stream.StreamController;

public final class RepositoryFactory implements Provider {
    private final javax.inject.Provider apiProvider;
    private final javax.inject.Provider clientProvider;

    public RepositoryFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.apiProvider = provider;
        this.clientProvider = provider2;
    }

    public static RepositoryFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new RepositoryFactory(provider, provider2);
    }

    public static RequestParamsInterceptor newRepository(UserProfileStore userProfileStore, StreamController streamController) {
        return new RequestParamsInterceptor(userProfileStore, streamController);
    }

    @Override
    public RequestParamsInterceptor get() {
        // apiProvider supplies the UserProfileStore and clientProvider the StreamController,
        // resolved in that order; wrong types fail with ClassCastException.
        return newRepository((UserProfileStore) this.apiProvider.get(), (StreamController) this.clientProvider.get());
    }
}
