package app.di4;

import app.api.RideApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds a RideApi from the Retrofit value that profileSourceProvider supplies, through
 * RepositoryModule.provideApi.
 */
public final class ProfileFactory implements Factory {
    private final RepositoryModule component;
    private final Provider profileSourceProvider;

    public ProfileFactory(RepositoryModule component, Provider profileSourceProvider) {
        this.component = component;
        this.profileSourceProvider = profileSourceProvider;
    }

    public static ProfileFactory create(RepositoryModule component, Provider profileSourceProvider) {
        return new ProfileFactory(component, profileSourceProvider);
    }

    public static RideApi provideProfile(RepositoryModule component, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(component.provideApi(retrofit));
    }

    @Override
    public RideApi get() {
        // profileSourceProvider is read on every get and must yield a Retrofit, or the cast fails.
        return provideProfile(component, (Retrofit) profileSourceProvider.get());
    }
}
