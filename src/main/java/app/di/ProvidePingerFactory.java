/*
 * Dagger factory that builds a Pinger through AppModule2.provideConnectionWatcher from six inputs:
 * a StreamController, a UserProfileStore, a BackgroundChecker, a Context, a ConfigRepository and a
 * CoroutineContextProvider. get() resolves every provider on each call, in the order the module
 * method takes them, and passes the values to the static providePinger, whose null check keeps a
 * null Pinger from being injected.
 */
package app.di;

import android.content.Context;
import app.coroutines.CoroutineContextProvider;
import app.data.repository.ConfigRepository;
import app.ride.ui.BackgroundChecker;
import app.stream.StreamController;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ping.Pinger;

public final class ProvidePingerFactory implements Factory {
    private final AppModule2 component;
    private final Provider backgroundCheckerProvider;
    private final Provider configRepositoryProvider;
    private final Provider contextProvider;
    private final Provider coroutineContextProviderProvider;
    private final Provider streamControllerProvider;
    private final Provider userProfileStoreProvider;

    /**
     * Bindings are positional: provider through provider6 map, in order, to the StreamController,
     * UserProfileStore, BackgroundChecker, Context, ConfigRepository and CoroutineContextProvider.
     * The fields are declared alphabetically, so read these assignments, not the declarations,
     * when wiring; a mismatch still compiles and fails only on the casts in get().
     */
    public ProvidePingerFactory(AppModule2 appModule2, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.component = appModule2;
        this.streamControllerProvider = provider;
        this.userProfileStoreProvider = provider2;
        this.backgroundCheckerProvider = provider3;
        this.contextProvider = provider4;
        this.configRepositoryProvider = provider5;
        this.coroutineContextProviderProvider = provider6;
    }

    public static ProvidePingerFactory create(AppModule2 appModule2, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ProvidePingerFactory(appModule2, provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static Pinger providePinger(AppModule2 appModule2, StreamController streamController, UserProfileStore userProfileStore, BackgroundChecker backgroundChecker, Context context, ConfigRepository configRepository, CoroutineContextProvider coroutineContextProvider) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideConnectionWatcher(streamController, userProfileStore, backgroundChecker, context, configRepository, coroutineContextProvider));
    }

    @Override
    public Pinger get() {
        return providePinger(this.component, (StreamController) this.streamControllerProvider.get(), (UserProfileStore) this.userProfileStoreProvider.get(), (BackgroundChecker) this.backgroundCheckerProvider.get(), (Context) this.contextProvider.get(), (ConfigRepository) this.configRepositoryProvider.get(), (CoroutineContextProvider) this.coroutineContextProviderProvider.get());
    }
}
