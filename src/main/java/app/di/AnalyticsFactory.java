/*
 * Supplies a CoroutineContextProvider by calling AppModule2.provideCoroutineContextProvider, and
 * needs no input other than the module; a null result from the module is rejected with a
 * NullPointerException.
 */
package app.di;

import app.coroutines.CoroutineContextProvider;

public final class AnalyticsFactory implements dagger.internal.Factory {
    private final AppModule2 module;

    public AnalyticsFactory(AppModule2 module) {
        this.module = module;
    }

    public static AnalyticsFactory create(AppModule2 module) {
        return new AnalyticsFactory(module);
    }


    public static CoroutineContextProvider provideAnalytics(AppModule2 module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCoroutineContextProvider());
    }

    @Override
    public CoroutineContextProvider get() {
        return provideAnalytics(module);
    }
}
