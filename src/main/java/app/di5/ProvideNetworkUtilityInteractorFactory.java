package app.di5;

import app.quanonia.store.HostStore;
import app.quanonia.store.NodeStore;
import app.stream.StreamController;
import ki.e_2;
import ki.h_2;

/**
 * Provider of StreamController built from the node store and host store. Both are read from their
 * providers every time get() runs.
 */
public final class ProvideNetworkUtilityInteractorFactory implements e_2 {
    private final AppModule factory;
    private final Li.a_2 hostStoreProvider;
    private final Li.a_2 nodeStoreProvider;

    /**
     * Parameter order is node store, then host store, matching ComponentImpl's call; the fields
     * are declared the other way round.
     */
    public ProvideNetworkUtilityInteractorFactory(AppModule appModule, Li.a_2 nodeStoreProvider, Li.a_2 hostStoreProvider) {
        this.factory = appModule;
        this.nodeStoreProvider = nodeStoreProvider;
        this.hostStoreProvider = hostStoreProvider;
    }

    public static ProvideNetworkUtilityInteractorFactory create(AppModule appModule, Li.a_2 nodeStoreProvider, Li.a_2 hostStoreProvider) {
        return new ProvideNetworkUtilityInteractorFactory(appModule, nodeStoreProvider, hostStoreProvider);
    }

    public static StreamController provide(AppModule appModule, NodeStore nodeStore, HostStore hostStore) {
        return (StreamController) h_2.e(appModule.provideNetworkUtilityInteractor(nodeStore, hostStore));
    }

    @Override
    public StreamController get() {
        return provide(this.factory, (NodeStore) this.nodeStoreProvider.get(), (HostStore) this.hostStoreProvider.get());
    }
}
