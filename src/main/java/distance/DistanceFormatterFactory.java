/*
 * Dagger factory that pairs a resource provider with the app configuration to build the distance
 * formatter; create() and the constructor only store the two providers, and nothing is read from
 * them until get().
 */
package distance;

import app.ride.api.ResourceProvider;
import app.util2.DistanceFormatterImpl;
import com.obsazo.taxi.rides.core.data.AppConfiguration;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds DistanceFormatterImpl through its constructor, with no module. Nothing is cached: every
 * get() reads both providers and returns a new formatter.
 */
public final class DistanceFormatterFactory implements Factory<DistanceFormatterImpl> {
    /**
     * Supplies the resources that become newInstance's first argument.
     */
    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Supplies the app configuration that becomes newInstance's second argument.
     */
    private final Provider<AppConfiguration> configurationProvider;

    public DistanceFormatterFactory(Provider<ResourceProvider> resourceProvider,
                                    Provider<AppConfiguration> configurationProvider) {
        this.resourceProvider = resourceProvider;
        this.configurationProvider = configurationProvider;
    }

    /**
     * Static equivalent of the constructor with the same argument order; no provider is read here.
     */
    public static DistanceFormatterFactory create(Provider<ResourceProvider> resourceProvider,
                                                  Provider<AppConfiguration> configurationProvider) {
        return new DistanceFormatterFactory(resourceProvider, configurationProvider);
    }

    /**
     * Builds a formatter from ready values with no providers involved; get() goes through it, so
     * both paths construct the formatter the same way.
     */
    public static DistanceFormatterImpl newInstance(ResourceProvider resourceApi,
                                                    AppConfiguration appConfiguration) {
        return new DistanceFormatterImpl(resourceApi, appConfiguration);
    }

    @Override
    public DistanceFormatterImpl get() {
        return newInstance(resourceProvider.get(), configurationProvider.get());
    }
}
