package app.data.repository;

import app.api.AppApi;
import app.coroutines.RequestExecutor;

/**
 * Yields a new HomeState on each get(), built from an AppApi and a RequestExecutor.
 */
public final class OrderServiceProviderFactory implements ki.e_2 {
    private final Li.a_2 orderProvider;
    private final Li.a_2 clientProvider;

    public OrderServiceProviderFactory(Li.a_2 orderProvider, Li.a_2 clientProvider) {
        this.orderProvider = orderProvider;
        this.clientProvider = clientProvider;
    }

    public static OrderServiceProviderFactory create(Li.a_2 orderProvider, Li.a_2 clientProvider) {
        return new OrderServiceProviderFactory(orderProvider, clientProvider);
    }

    public static HomeState createInstance(AppApi appApi, RequestExecutor coroutines) {
        return new HomeState(appApi, coroutines);
    }

    @Override
    public HomeState get() {
        // The casts happen at call time, so a provider wired with the wrong type is only caught
        // here, not in the constructor.
        return createInstance((AppApi) orderProvider.get(), (RequestExecutor) clientProvider.get());
    }
}
