/*
 * Supplies a FeatureToggler by passing a FeatureToggleRepository to
 * AppModule2.provideFeatureToggles. The repository is resolved from its provider when get() runs,
 * not when the factory is built, so creating the factory needs no repository yet.
 */
package app.di;

import features.FeatureToggler;
import app.featuretoggle.FeatureToggleRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeatureTogglerFactory implements Factory<FeatureToggler> {
    private final AppModule2 module;

    private final Provider<FeatureToggleRepository> provider;

    public FeatureTogglerFactory(AppModule2 module, Provider<FeatureToggleRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static FeatureTogglerFactory create(AppModule2 module,
            Provider<FeatureToggleRepository> provider) {
        return new FeatureTogglerFactory(module, provider);
    }

    public static FeatureToggler provide(AppModule2 module, FeatureToggleRepository repository) {
        // A null from the module raises NullPointerException here instead of reaching consumers.
        return Preconditions.checkNotNullFromProvides(module.provideFeatureToggles(repository));
    }

    @Override
    public FeatureToggler get() {
        return provide(module, provider.get());
    }
}
