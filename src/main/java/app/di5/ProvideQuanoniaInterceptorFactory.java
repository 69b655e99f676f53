/*
 * Builds the RetryInterceptor from the Android Context and the NodeSelector through the module's
 * provideQuanoniaInterceptor. The static provide throws NullPointerException on a null result.
 */
package app.di5;

import android.content.Context;

import app.network.interceptor.RetryInterceptor;
import app.routing.NodeSelector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideQuanoniaInterceptorFactory implements Factory {
    private final javax.inject.Provider contextProvider;
    private final AppModule factory;
    private final javax.inject.Provider nodeSelectorProvider;

    public ProvideQuanoniaInterceptorFactory(AppModule appModule, javax.inject.Provider contextProvider, javax.inject.Provider nodeSelectorProvider) {
        this.factory = appModule;
        this.contextProvider = contextProvider;
        this.nodeSelectorProvider = nodeSelectorProvider;
    }

    public static ProvideQuanoniaInterceptorFactory create(AppModule appModule, javax.inject.Provider contextProvider, javax.inject.Provider nodeSelectorProvider) {
        return new ProvideQuanoniaInterceptorFactory(appModule, contextProvider, nodeSelectorProvider);
    }

    public static RetryInterceptor provide(AppModule appModule, Context context, NodeSelector nodeSelector) {
        return Preconditions.checkNotNullFromProvides(appModule.provideQuanoniaInterceptor(context, nodeSelector));
    }

    /**
     * Reading nodeSelectorProvider builds NodeSelector if it does not exist yet. In ComponentImpl,
     * the first client to need this interceptor therefore also triggers construction of
     * NodeSelector and the basic client.
     */
    @Override
    public RetryInterceptor get() {
        return provide(this.factory, (Context) this.contextProvider.get(), (NodeSelector) this.nodeSelectorProvider.get());
    }
}
