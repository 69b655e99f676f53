package com.obsazo.taxi.rides.managers;

import android.content.Context;

import factory.DependencyFactory;
import inject.DependencyProvider;

public final class ClientCityManagerFactory implements DependencyFactory {

    private final DependencyProvider provider;

    public ClientCityManagerFactory(DependencyProvider provider) {
        this.provider = provider;
    }

    public static ClientCityManagerFactory create(DependencyProvider provider) {
        return new ClientCityManagerFactory(provider);
    }

    public static ResourceFileProvider newInstance(Context context) {
        return new ResourceFileProvider(context);
    }

    /**
     * Builds a new ResourceFileProvider on every call. The provider must return a Context, or the
     * cast throws ClassCastException.
     */
    @Override
    public ResourceFileProvider get() {
        return newInstance((Context) provider.get());
    }
}
