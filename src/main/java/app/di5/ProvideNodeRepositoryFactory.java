package app.di5;

import app.coroutines.AppScope;
import app.quanonia.store.NodeStore;
import app.prefs.PreferenceCleaner;
import ki.e_2;
import ki.h_2;

/**
 * Provider of NodeStore, built from json, an AppScope and a PreferenceCleaner.
 */
public final class ProvideNodeRepositoryFactory implements e_2 {
    private final Li.a_2 appScopeProvider;
    private final AppModule factory;
    private final Li.a_2 jsonProvider;
    private final Li.a_2 preferenceCleanerProvider;

    /**
     * The three Li.a_2 arguments share one type, so only position ties them to json, scope and
     * cleaner. ComponentImpl passes jsonProvider, scopeProvider and loggerProvider in that order.
     */
    public ProvideNodeRepositoryFactory(AppModule appModule, Li.a_2 jsonProvider, Li.a_2 appScopeProvider, Li.a_2 preferenceCleanerProvider) {
        this.factory = appModule;
        this.jsonProvider = jsonProvider;
        this.appScopeProvider = appScopeProvider;
        this.preferenceCleanerProvider = preferenceCleanerProvider;
    }

    public static ProvideNodeRepositoryFactory create(AppModule appModule, Li.a_2 jsonProvider, Li.a_2 appScopeProvider, Li.a_2 preferenceCleanerProvider) {
        return new ProvideNodeRepositoryFactory(appModule, jsonProvider, appScopeProvider, preferenceCleanerProvider);
    }

    public static NodeStore provide(AppModule appModule, xj.b_2 json, AppScope appScope, PreferenceCleaner preferenceCleaner) {
        return (NodeStore) h_2.e(appModule.provideNodeRepository(json, appScope, preferenceCleaner));
    }

    @Override
    public NodeStore get() {
        return provide(this.factory, (xj.b_2) this.jsonProvider.get(), (AppScope) this.appScopeProvider.get(), (PreferenceCleaner) this.preferenceCleanerProvider.get());
    }
}
