package app.network.interceptor;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import di.Provider;

import app.stream.StreamController;

/**
 * apiProvider yields a UserProfileStore and clientProvider a StreamController, matched by
 * position.
 */
public final class RepositoryFactory implements Provider {
    private final inject.Provider apiProvider;
    private final inject.Provider clientProvider;

    public RepositoryFactory(inject.Provider provider, inject.Provider provider2) {
        this.apiProvider = provider;
        this.clientProvider = provider2;
    }

    public static RepositoryFactory create(inject.Provider provider, inject.Provider provider2) {
        return new RepositoryFactory(provider, provider2);
    }

    public static RequestParamsInterceptor newRepository(UserProfileStore userProfileStore, StreamController streamController) {
        return new RequestParamsInterceptor(userProfileStore, streamController);
    }

    @Override
    public RequestParamsInterceptor get() {
        return newRepository((UserProfileStore) this.apiProvider.get(), (StreamController) this.clientProvider.get());
    }
}
