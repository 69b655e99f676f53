/*
 * Dagger factory that builds the RequestExecutor by combining a CoroutineContextProvider with a
 * NetworkExceptionHandler through AppModule2.provideNetworkCallExecutor. get() resolves both
 * providers on each call and delegates to the static provideRequestExecutor, which throws a
 * NullPointerException if the module returns null.
 */
package app.di;

import app.coroutines.CoroutineContextProvider;
import app.coroutines.NetworkExceptionHandler;
import app.coroutines.RequestExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRequestExecutorFactory implements Factory {
    private final AppModule2 component;
    private final Provider coroutineContextProvider;
    private final Provider networkExceptionHandlerProvider;

    /**
     * Wiring is positional: provider is the CoroutineContextProvider and provider2 the
     * NetworkExceptionHandler. The field coroutineContextProvider holds a Provider, not the
     * CoroutineContextProvider itself.
     */
    public ProvideRequestExecutorFactory(AppModule2 appModule2, Provider provider, Provider provider2) {
        this.component = appModule2;
        this.coroutineContextProvider = provider;
        this.networkExceptionHandlerProvider = provider2;
    }

    public static ProvideRequestExecutorFactory create(AppModule2 appModule2, Provider provider, Provider provider2) {
        return new ProvideRequestExecutorFactory(appModule2, provider, provider2);
    }

    public static RequestExecutor provideRequestExecutor(AppModule2 appModule2, CoroutineContextProvider coroutineContextProvider, NetworkExceptionHandler networkExceptionHandler) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideNetworkCallExecutor(coroutineContextProvider, networkExceptionHandler));
    }

    @Override
    public RequestExecutor get() {
        return provideRequestExecutor(this.component, (CoroutineContextProvider) this.coroutineContextProvider.get(), (NetworkExceptionHandler) this.networkExceptionHandlerProvider.get());
    }
}
