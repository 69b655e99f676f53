/*
 * Builds the DorlaNorContract.Presenter binding: get() resolves a ReviewRepository and an Android
 * Context from the held providers and passes both, with the module, to provideRouter, which calls
 * module.createPresenter and rejects a null result.
 */
package com.obsazo.taxi.rides.ui.client.dorlanor;

import app.data.repository.ReviewRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DorlaNorModule_ProvideRouterFactory implements Factory<DorlaNorContract.Presenter> {
    private final DorlaNorModule module;

    /**
     * Despite its name, this provider yields a ReviewRepository, passed as createPresenter's first
     * argument.
     */
    private final Provider<ReviewRepository> locationProvider;

    private final Provider<Context> contextProvider;

    public DorlaNorModule_ProvideRouterFactory(DorlaNorModule module,
                                                      Provider<ReviewRepository> locationProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.locationProvider = locationProvider;
        this.contextProvider = contextProvider;
    }

    public static DorlaNorModule_ProvideRouterFactory create(DorlaNorModule module, Provider<ReviewRepository> locationProvider, Provider<Context> contextProvider) {
        return new DorlaNorModule_ProvideRouterFactory(module, locationProvider, contextProvider);
    }

    public static DorlaNorContract.Presenter provideRouter(DorlaNorModule module, ReviewRepository locationManager, Context context) {
        // checkNotNullFromProvides throws a NullPointerException instead of letting a null
        // presenter into the graph.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(locationManager, context));
    }

    @Override
    public DorlaNorContract.Presenter get() {
        // Each call fetches both dependencies anew and asks the module for another presenter.
        return provideRouter(module, locationProvider.get(), contextProvider.get());
    }
}
