/*
 * Dagger factory that builds a LocationTracker through
 * InteractorModule.provideLocTrackingInteractor from the application, a RequestExecutor, a
 * PreferenceCleaner and a FeatureToggler. get() resolves all four providers on each call and
 * passes them through the static provideLocationTracker, which fails with a NullPointerException
 * if the module returns null.
 */
package app.di;

import app.config2.LocationTracker;
import features.FeatureToggler;
import app.coroutines.RequestExecutor;
import app.prefs.PreferenceCleaner;
import com.obsazo.taxi.rides.MainApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLocationTrackerFactory implements Factory {
    private final InteractorModule module;
    private final Provider applicationProvider;
    private final Provider featureTogglerProvider;
    private final Provider preferenceCleanerProvider;
    private final Provider requestExecutorProvider;

    /**
     * Constructor arguments bind by position, not by field order: provider is the application,
     * provider2 the RequestExecutor, provider3 the PreferenceCleaner and provider4 the
     * FeatureToggler. A mix-up still compiles because the providers are raw, and it only shows as
     * a ClassCastException when get() casts.
     */
    public ProvideLocationTrackerFactory(InteractorModule interactorModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = interactorModule;
        this.applicationProvider = provider;
        this.requestExecutorProvider = provider2;
        this.preferenceCleanerProvider = provider3;
        this.featureTogglerProvider = provider4;
    }

    public static ProvideLocationTrackerFactory create(InteractorModule interactorModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ProvideLocationTrackerFactory(interactorModule, provider, provider2, provider3, provider4);
    }

    public static LocationTracker provideLocationTracker(InteractorModule interactorModule, MainApplication mainApplication, RequestExecutor requestExecutor, PreferenceCleaner preferenceCleaner, FeatureToggler featureToggler) {
        return Preconditions.checkNotNullFromProvides(interactorModule.provideLocTrackingInteractor(mainApplication, requestExecutor, preferenceCleaner, featureToggler));
    }

    @Override
    public LocationTracker get() {
        return provideLocationTracker(this.module, (MainApplication) this.applicationProvider.get(), (RequestExecutor) this.requestExecutorProvider.get(), (PreferenceCleaner) this.preferenceCleanerProvider.get(), (FeatureToggler) this.featureTogglerProvider.get());
    }
}
