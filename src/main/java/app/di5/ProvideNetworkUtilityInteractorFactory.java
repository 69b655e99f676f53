/*
 * Builds the StreamController from a NodeStore and a HostStore through the module's
 * provideNetworkUtilityInteractor. get() reads both stores from their providers, casts them and
 * passes them to the static provide, which throws NullPointerException if the module returns null.
 */
package app.di5;

import app.quanonia.store.HostStore;
import app.quanonia.store.NodeStore;
import app.stream.StreamController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNetworkUtilityInteractorFactory implements Factory {
    private final AppModule factory;
    private final javax.inject.Provider hostStoreProvider;
    private final javax.inject.Provider nodeStoreProvider;

    /**
     * The two providers share one type, so only position tells them apart: node store first, then
     * host store, which is the order ComponentImpl passes them in.
     */
    public ProvideNetworkUtilityInteractorFactory(AppModule appModule, javax.inject.Provider nodeStoreProvider, javax.inject.Provider hostStoreProvider) {
        this.factory = appModule;
        this.nodeStoreProvider = nodeStoreProvider;
        this.hostStoreProvider = hostStoreProvider;
    }

    public static ProvideNetworkUtilityInteractorFactory create(AppModule appModule, javax.inject.Provider nodeStoreProvider, javax.inject.Provider hostStoreProvider) {
        return new ProvideNetworkUtilityInteractorFactory(appModule, nodeStoreProvider, hostStoreProvider);
    }

    public static StreamController provide(AppModule appModule, NodeStore nodeStore, HostStore hostStore) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNetworkUtilityInteractor(nodeStore, hostStore));
    }

    @Override
    public StreamController get() {
        return provide(this.factory, (NodeStore) this.nodeStoreProvider.get(), (HostStore) this.hostStoreProvider.get());
    }
}
