/*
 * Supplies the DriverProfileContract.Presenter binding from a DriverProfilePresenterFactory, which
 * needs no further dependencies: get() delegates to provideRouter, which calls createPresenter and
 * rejects null.
 */
package com.obsazo.taxi.rides.ui.client.driverProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverProfileModule_ProvideRouterFactory implements Factory<DriverProfileContract.Presenter> {
    private final DriverProfilePresenterFactory module;

    public DriverProfileModule_ProvideRouterFactory(DriverProfilePresenterFactory module) {
        this.module = module;
    }

    public static DriverProfileModule_ProvideRouterFactory create(DriverProfilePresenterFactory module) {
        return new DriverProfileModule_ProvideRouterFactory(module);
    }

    public static DriverProfileContract.Presenter provideRouter(DriverProfilePresenterFactory module) {
        // A null from createPresenter becomes a NullPointerException here; each get() asks the
        // factory again rather than reusing an earlier result.
        return Preconditions.checkNotNullFromProvides(module.createPresenter());
    }

    @Override
    public DriverProfileContract.Presenter get() {
        return provideRouter(module);
    }
}
