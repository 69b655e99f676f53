/*
 * Creates a NetworkErrorInterceptor per get() from a ServerStreamHandler, a StreamController and a
 * Context, each pulled from its own provider at call time. StreamController is also an input of
 * RepositoryFactory, so both interceptors receive the same controller when their providers return
 * one shared instance.
 */
package app.network.interceptor;

import android.content.Context;

import dagger.internal.Provider;

import app.network.model.ServerStreamHandler;

import app.stream.StreamController;

public final class ServiceFactory implements Provider {
    private final javax.inject.Provider storeProvider;
    private final javax.inject.Provider clientProvider;
    private final javax.inject.Provider contextProvider;

    public ServiceFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.storeProvider = provider;
        this.clientProvider = provider2;
        this.contextProvider = provider3;
    }

    public static ServiceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new ServiceFactory(provider, provider2, provider3);
    }

    public static NetworkErrorInterceptor newService(ServerStreamHandler serverStreamHandler, StreamController streamController, Context context) {
        return new NetworkErrorInterceptor(serverStreamHandler, streamController, context);
    }

    @Override
    public NetworkErrorInterceptor get() {
        // storeProvider yields the ServerStreamHandler, clientProvider the StreamController and
        // contextProvider the Context, matching the argument order of newService.
        return newService((ServerStreamHandler) this.storeProvider.get(), (StreamController) this.clientProvider.get(), (Context) this.contextProvider.get());
    }
}
