package app.di5;

import android.content.Context;

import app.network.interceptor.RetryInterceptor;
import app.routing.NodeSelector;
import ki.e_2;
import ki.h_2;

/**
 * Provider of RetryInterceptor, built from the Context and the NodeSelector. Because it needs the
 * node selector, the selector itself must not depend on any client that includes this interceptor.
 */
public final class ProvideQuanoniaInterceptorFactory implements e_2 {
    private final Li.a_2 contextProvider;
    private final AppModule factory;
    private final Li.a_2 nodeSelectorProvider;

    public ProvideQuanoniaInterceptorFactory(AppModule appModule, Li.a_2 contextProvider, Li.a_2 nodeSelectorProvider) {
        this.factory = appModule;
        this.contextProvider = contextProvider;
        this.nodeSelectorProvider = nodeSelectorProvider;
    }

    public static ProvideQuanoniaInterceptorFactory create(AppModule appModule, Li.a_2 contextProvider, Li.a_2 nodeSelectorProvider) {
        return new ProvideQuanoniaInterceptorFactory(appModule, contextProvider, nodeSelectorProvider);
    }

    public static RetryInterceptor provide(AppModule appModule, Context context, NodeSelector nodeSelector) {
        return (RetryInterceptor) h_2.e(appModule.provideQuanoniaInterceptor(context, nodeSelector));
    }

    @Override
    public RetryInterceptor get() {
        return provide(this.factory, (Context) this.contextProvider.get(), (NodeSelector) this.nodeSelectorProvider.get());
    }
}
