/*
 * Produces a RouteEstimator by passing a FeatureToggler and a DistanceFormatterImpl, resolved at
 * get() time, to the module's createDistanceFormatter. provideLocationPresenter rejects a null
 * result with NullPointerException. Each get() repeats the call; the single shared instance per
 * component comes only from the DoubleCheck wrapper that DaggerDriverComponent adds.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.util2.DistanceFormatterImpl;
import features.FeatureToggler;
import experiments.RouteEstimator;
import javax.inject.Provider;

public final class LocationPresenterFactory implements Factory<RouteEstimator> {
    private final DriverNewOrderFactory module;

    private final Provider<FeatureToggler> featureTogglerProvider;

    private final Provider<DistanceFormatterImpl> distanceFormatterProvider;

    public LocationPresenterFactory(
            DriverNewOrderFactory module,
            Provider<FeatureToggler> featureTogglerProvider,
            Provider<DistanceFormatterImpl> distanceFormatterProvider) {
        this.module = module;
        this.featureTogglerProvider = featureTogglerProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
    }

    public static LocationPresenterFactory create(
            final DriverNewOrderFactory module,
            final Provider<FeatureToggler> featureTogglerProvider,
            final Provider<DistanceFormatterImpl> distanceFormatterProvider) {
        return new LocationPresenterFactory(module, featureTogglerProvider, distanceFormatterProvider);
    }

    public static RouteEstimator provideLocationPresenter(
            DriverNewOrderFactory instance,
            FeatureToggler featureToggler,
            DistanceFormatterImpl distanceFormatter) {
        return Preconditions.checkNotNullFromProvides(
                instance.createDistanceFormatter(featureToggler, distanceFormatter));
    }

    @Override
    public RouteEstimator get() {
        // Resolves the toggler before the formatter. The formatter's provider is not cached in the
        // component, so each get() here asks it again.
        return provideLocationPresenter(
                module, featureTogglerProvider.get(), distanceFormatterProvider.get());
    }
}
