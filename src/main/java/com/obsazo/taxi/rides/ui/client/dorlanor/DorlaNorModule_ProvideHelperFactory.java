/*
 * Supplies the View2 binding by returning module.getView(), with checkNotNullFromProvides throwing
 * a NullPointerException if that call returns null.
 */
package com.obsazo.taxi.rides.ui.client.dorlanor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DorlaNorModule_ProvideHelperFactory implements Factory<DorlaNorContract.View2> {
    public static DorlaNorContract.View2 provideHelper(DorlaNorModule module) {
        return Preconditions.checkNotNullFromProvides(module.getView());
    }
}
