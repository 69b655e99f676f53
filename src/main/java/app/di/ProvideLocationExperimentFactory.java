/*
 * Dagger factory that produces a LocationExperiment by handing the application and a
 * FeatureToggler to AppModule.provideFusedLocationExperiment. Both inputs are read from their
 * providers at each get(), and the static provideLocationExperiment turns a null module result
 * into a NullPointerException.
 */
package app.di;

import app.geo.LocationExperiment;
import features.FeatureToggler;
import com.obsazo.taxi.rides.MainApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideLocationExperimentFactory implements Factory {
    private final AppModule module;
    private final Provider applicationProvider;
    private final Provider featureTogglerProvider;

    /**
     * The first provider must yield a MainApplication and the second a FeatureToggler, because
     * get() casts them in that order.
     */
    public ProvideLocationExperimentFactory(AppModule appModule, Provider provider, Provider provider2) {
        this.module = appModule;
        this.applicationProvider = provider;
        this.featureTogglerProvider = provider2;
    }

    public static ProvideLocationExperimentFactory create(AppModule appModule, Provider provider, Provider provider2) {
        return new ProvideLocationExperimentFactory(appModule, provider, provider2);
    }

    public static LocationExperiment provideLocationExperiment(AppModule appModule, MainApplication mainApplication, FeatureToggler featureToggler) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFusedLocationExperiment(mainApplication, featureToggler));
    }

    @Override
    public LocationExperiment get() {
        return provideLocationExperiment(this.module, (MainApplication) this.applicationProvider.get(), (FeatureToggler) this.featureTogglerProvider.get());
    }
}
