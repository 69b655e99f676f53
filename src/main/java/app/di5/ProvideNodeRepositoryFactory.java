/*
 * Builds the NodeStore from Json, an AppScope and a PreferenceCleaner through the module's
 * provideNodeRepository. get() reads the three inputs from their providers, casts them and passes
 * them to the static provide, which throws NullPointerException if the module returns null.
 */
package app.di5;

import app.coroutines.AppScope;
import app.quanonia.store.NodeStore;
import app.prefs.PreferenceCleaner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNodeRepositoryFactory implements Factory {
    private final javax.inject.Provider appScopeProvider;
    private final AppModule factory;
    private final javax.inject.Provider jsonProvider;
    private final javax.inject.Provider preferenceCleanerProvider;

    /**
     * The three javax.inject.Provider arguments share one type, so only position ties them to json, scope and
     * cleaner. ComponentImpl passes jsonProvider, scopeProvider and loggerProvider in that order.
     */
    public ProvideNodeRepositoryFactory(AppModule appModule, javax.inject.Provider jsonProvider, javax.inject.Provider appScopeProvider, javax.inject.Provider preferenceCleanerProvider) {
        this.factory = appModule;
        this.jsonProvider = jsonProvider;
        this.appScopeProvider = appScopeProvider;
        this.preferenceCleanerProvider = preferenceCleanerProvider;
    }

    public static ProvideNodeRepositoryFactory create(AppModule appModule, javax.inject.Provider jsonProvider, javax.inject.Provider appScopeProvider, javax.inject.Provider preferenceCleanerProvider) {
        return new ProvideNodeRepositoryFactory(appModule, jsonProvider, appScopeProvider, preferenceCleanerProvider);
    }

    /**
     * Typed parameters here catch a swapped argument at compile time, which the raw providers
     * cannot.
     */
    public static NodeStore provide(AppModule appModule, kotlinx.serialization.json.Json json, AppScope appScope, PreferenceCleaner preferenceCleaner) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNodeRepository(json, appScope, preferenceCleaner));
    }

    /**
     * In ComponentImpl, the AppScope and PreferenceCleaner providers are uncached adapters, so
     * each call re-reads them from AppDependencies. The NodeStore itself is cached there by
     * DoubleCheck.
     */
    @Override
    public NodeStore get() {
        return provide(this.factory, (kotlinx.serialization.json.Json) this.jsonProvider.get(), (AppScope) this.appScopeProvider.get(), (PreferenceCleaner) this.preferenceCleanerProvider.get());
    }
}
