/*
 * Creates a new UserSessionRepository on each get() from a UserProfileStore, an Android Context
 * and a UserApi, resolving all three providers at call time.
 */
package app.clientmain;

import app.api.UserApi;

import android.content.Context;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import javax.inject.Provider;

public final class ServiceConnectorFactory implements Provider {
    private final javax.inject.Provider repositoryProvider;
    /**
     * By position, repositoryProvider yields the UserProfileStore, contextProvider the Context and
     * configProvider the UserApi.
     */
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider configProvider;

    public ServiceConnectorFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.repositoryProvider = provider;
        this.contextProvider = provider2;
        this.configProvider = provider3;
    }

    public static ServiceConnectorFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ServiceConnectorFactory(provider, provider2, provider3);
    }

    /**
     * Builds the repository from ready objects without providers; the arguments pass straight to
     * the constructor in the same order.
     */
    public static UserSessionRepository newInstance(UserProfileStore userProfileStore, Context context, UserApi userApi) {
        return new UserSessionRepository(userProfileStore, context, userApi);
    }

    @Override
    public UserSessionRepository get() {
        return newInstance((UserProfileStore) this.repositoryProvider.get(), (Context) this.contextProvider.get(), (UserApi) this.configProvider.get());
    }
}
