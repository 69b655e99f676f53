/*
 * Supplies the NavigatorHolder from CallsModule. The factory takes no inputs, so one shared
 * instance serves every caller of create().
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallsModule_ProvideNavigatorHolderFactory implements Factory {
    @Override
    public NavigatorHolder get() {
        return provideNavigatorHolder();
    }

    public static CallsModule_ProvideNavigatorHolderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NavigatorHolder provideNavigatorHolder() {
        return (NavigatorHolder) Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideNavigatorHolder());
    }

    /**
     * The JVM initializes this nested class on first access, so the shared factory is created only
     * when create() is first called.
     */
    private static final class InstanceHolder {
        private static final CallsModule_ProvideNavigatorHolderFactory INSTANCE = new CallsModule_ProvideNavigatorHolderFactory();
    }
}
