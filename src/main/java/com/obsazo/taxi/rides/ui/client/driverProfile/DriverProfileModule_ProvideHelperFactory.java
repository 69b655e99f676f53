/*
 * Supplies the View binding from DriverProfilePresenterFactory.provideView(), throwing a
 * NullPointerException via checkNotNullFromProvides if it returns null.
 */
package com.obsazo.taxi.rides.ui.client.driverProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DriverProfileModule_ProvideHelperFactory implements Factory<DriverProfileContract.View> {
    public static DriverProfileContract.View provideHelper(DriverProfilePresenterFactory module) {
        return Preconditions.checkNotNullFromProvides(module.provideView());
    }
}
