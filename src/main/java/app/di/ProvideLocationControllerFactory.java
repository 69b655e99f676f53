/*
 * Dagger factory that assembles a LocationController from four injected inputs (the application,
 * settings, preference cleaner and location experiment) by passing them to
 * AppModule.provideLocationManager. get() pulls each input from its provider in turn, then
 * delegates to the static provideLocationController, which rejects a null result.
 */
package app.di;

import app.geo.LocationController;
import app.auth.SettingsProvider;
import app.geo.LocationExperiment;
import app.prefs.PreferenceCleaner;
import com.obsazo.taxi.rides.MainApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLocationControllerFactory implements Factory {
    private final AppModule module;
    private final Provider applicationProvider;
    private final Provider locationExperimentProvider;
    private final Provider preferenceCleanerProvider;
    private final Provider settingsProvider;

    /**
     * Provider order is positional: the first feeds the MainApplication, the second the
     * SettingsProvider, the third the PreferenceCleaner and the fourth the LocationExperiment.
     * Swapping them still compiles, because the providers are raw, but fails with a
     * ClassCastException in get().
     */
    public ProvideLocationControllerFactory(AppModule appModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = appModule;
        this.applicationProvider = provider;
        this.settingsProvider = provider2;
        this.preferenceCleanerProvider = provider3;
        this.locationExperimentProvider = provider4;
    }

    public static ProvideLocationControllerFactory create(AppModule appModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ProvideLocationControllerFactory(appModule, provider, provider2, provider3, provider4);
    }

    public static LocationController provideLocationController(AppModule appModule, MainApplication mainApplication, SettingsProvider settingsProvider, PreferenceCleaner preferenceCleaner, LocationExperiment locationExperiment) {
        return Preconditions.checkNotNullFromProvides(appModule.provideLocationManager(mainApplication, settingsProvider, preferenceCleaner, locationExperiment));
    }

    @Override
    public LocationController get() {
        // Each provider is queried on every call, so the factory holds no instance itself.
        return provideLocationController(this.module, (MainApplication) this.applicationProvider.get(), (SettingsProvider) this.settingsProvider.get(), (PreferenceCleaner) this.preferenceCleanerProvider.get(), (LocationExperiment) this.locationExperimentProvider.get());
    }
}
