/*
 * Implements Dagger's Factory for AuthInteractor. Each get() resolves six providers and passes
 * their values, together with the one provider left unresolved, to the interactor's constructor.
 * The static create and the public constructor yield equivalent factories.
 */
package auth;

import android.content.Context;
import app.auth.SettingsProvider;
import app.communication.di.AuthRepository;
import app.coroutines.RequestExecutor;
import app.util.DeviceInfo;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the auth interactor (the login repository of the auth flow), a new one on each get().
 * The debug network config provider is handed over as is; the interactor resolves it itself.
 */
public final class LoginRepositoryFactory implements Factory<AuthInteractor> {
    private final Provider<AuthRepository> repositoryProvider;
    /**
     * A wildcard Provider<?> is enough because this factory never calls it. What element type the
     * interactor needs from it is up to AuthInteractor's constructor.
     */
    private final Provider<?> debugNetworkConfigRepositoryProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<SettingsProvider> settingsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<RequestExecutor> requestExecutorProvider;

    /**
     * Stores the providers without resolving or null-checking any of them, so a null provider
     * fails only when get() runs.
     */
    public LoginRepositoryFactory(Provider<AuthRepository> repositoryProvider, Provider<?> debugNetworkConfigRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SettingsProvider> settingsProvider, Provider<Context> contextProvider, Provider<UserProfileStore> userProvider, Provider<RequestExecutor> requestExecutorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.debugNetworkConfigRepositoryProvider = debugNetworkConfigRepositoryProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
        this.requestExecutorProvider = requestExecutorProvider;
    }

    @Override
    public AuthInteractor get() {
        // The arguments follow AuthInteractor's constructor order. Nothing is cached here, so each
        // get() asks the six providers again.
        return new AuthInteractor(repositoryProvider.get(), debugNetworkConfigRepositoryProvider, deviceInfoProvider.get(), settingsProvider.get(), contextProvider.get(), userProvider.get(), requestExecutorProvider.get());
    }

    /**
     * The static counterpart of the public constructor, with the same parameter order. It only
     * creates the instance.
     */
    public static LoginRepositoryFactory create(Provider<AuthRepository> repositoryProvider, Provider<?> debugNetworkConfigRepositoryProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<SettingsProvider> settingsProvider, Provider<Context> contextProvider, Provider<UserProfileStore> userProvider, Provider<RequestExecutor> requestExecutorProvider) {
        return new LoginRepositoryFactory(repositoryProvider, debugNetworkConfigRepositoryProvider, deviceInfoProvider, settingsProvider, contextProvider, userProvider, requestExecutorProvider);
    }
}
