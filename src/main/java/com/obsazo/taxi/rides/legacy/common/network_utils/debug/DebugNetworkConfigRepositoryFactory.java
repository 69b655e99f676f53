/*
 * Builds a DebugNetworkConfigRepository from a Gson and an Android Context. An instance made by
 * create holds one provider for each of these. Each get call reads both providers and passes the
 * values to newRepository. Callers that already hold concrete values can call newRepository
 * directly. Nothing is cached, so every get constructs a new repository.
 */
package com.obsazo.taxi.rides.legacy.common.network_utils.debug;

import dagger.internal.Factory;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class DebugNetworkConfigRepositoryFactory implements Factory<DebugNetworkConfigRepository> {

    /**
     * Read again on every get, so whatever this provider returns at that moment is what the
     * repository receives.
     */
    private final Provider<Gson> gsonProvider;

    private final Provider<Context> contextProvider;

    public DebugNetworkConfigRepositoryFactory(final Provider<Gson> gsonProvider, final Provider<Context> contextProvider) {
        this.gsonProvider = gsonProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Only stores the two providers; neither one is read until get runs.
     */
    public static DebugNetworkConfigRepositoryFactory create(final Provider<Gson> gsonProvider, final Provider<Context> contextProvider) {
        return new DebugNetworkConfigRepositoryFactory(gsonProvider, contextProvider);
    }

    /**
     * get delegates here, so both routes build the repository with the same constructor and the
     * same argument order.
     */
    public static DebugNetworkConfigRepository newRepository(final Gson gson, final Context context) {
        return new DebugNetworkConfigRepository(gson, context);
    }

    @Override
    public DebugNetworkConfigRepository get() {
        return newRepository(gsonProvider.get(), contextProvider.get());
    }
}
