package app.data.repository;

import app.api.UserApi;
import app.coroutines.RequestExecutor;

/**
 * Creates a fresh ClientOrderAcceptedPresenterView on each get(). No instance is cached in this
 * class.
 */
public final class ServiceProviderFactory implements ki.e_2 {
    private final Li.a_2 sourceProvider;
    private final Li.a_2 clientProvider;

    public ServiceProviderFactory(Li.a_2 sourceProvider, Li.a_2 clientProvider) {
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
    }

    public static ServiceProviderFactory create(Li.a_2 sourceProvider, Li.a_2 clientProvider) {
        return new ServiceProviderFactory(sourceProvider, clientProvider);
    }

    public static ClientOrderAcceptedPresenterView createInstance(UserApi userApi, RequestExecutor coroutines) {
        return new ClientOrderAcceptedPresenterView(userApi, coroutines);
    }

    @Override
    public ClientOrderAcceptedPresenterView get() {
        // sourceProvider must supply a UserApi and clientProvider a RequestExecutor. A mismatch
        // fails with ClassCastException only when get() runs.
        return createInstance((UserApi) sourceProvider.get(), (RequestExecutor) clientProvider.get());
    }
}
