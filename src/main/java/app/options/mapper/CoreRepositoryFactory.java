/*
 * Factory that creates an OptionStateMapper from a ResourceProvider. get() fetches the provider's
 * current value and passes it to provideInstance, so each call builds a new mapper and no instance
 * is kept between calls.
 */
package app.options.mapper;

import app.ride.api.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreRepositoryFactory implements Factory<OptionStateMapper> {
    private final Provider<ResourceProvider> provider;

    public CoreRepositoryFactory(Provider<ResourceProvider> provider) {
        this.provider = provider;
    }

    public static CoreRepositoryFactory create(Provider<ResourceProvider> provider) {
        return new CoreRepositoryFactory(provider);
    }

    public static OptionStateMapper provideInstance(ResourceProvider provider) {
        return new OptionStateMapper(provider);
    }

    @Override
    public OptionStateMapper get() {
        return provideInstance(this.provider.get());
    }
}
