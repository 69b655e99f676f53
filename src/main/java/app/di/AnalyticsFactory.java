package app.di;

import app.coroutines.CoroutineContextProvider;

public final class AnalyticsFactory implements ki.e_2 {
    private final AppModule2 module;

    public AnalyticsFactory(AppModule2 module) {
        this.module = module;
    }

    public static AnalyticsFactory create(AppModule2 module) {
        return new AnalyticsFactory(module);
    }


    /**
     * Takes no providers; the CoroutineContextProvider comes solely from the module, and the cast
     * throws on another type.
     */
    public static CoroutineContextProvider provideAnalytics(AppModule2 module) {
        return (CoroutineContextProvider) ki.h_2.e(module.provideCoroutineContextProvider());
    }

    @Override
    public CoroutineContextProvider get() {
        return provideAnalytics(module);
    }
}
