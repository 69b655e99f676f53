/*
 * Supplies a new ResourceFileProvider on each get() call, built from whatever Context the wrapped
 * Provider returns; create() and the constructor only store that Provider, and newInstance() lets
 * callers build one straight from a Context.
 */
package com.obsazo.taxi.rides.managers;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientCityManagerFactory implements Factory {

    private final Provider provider;

    public ClientCityManagerFactory(Provider provider) {
        this.provider = provider;
    }

    public static ClientCityManagerFactory create(Provider provider) {
        return new ClientCityManagerFactory(provider);
    }

    public static ResourceFileProvider newInstance(Context context) {
        return new ResourceFileProvider(context);
    }

    @Override
    public ResourceFileProvider get() {
        return newInstance((Context) provider.get());
    }
}
