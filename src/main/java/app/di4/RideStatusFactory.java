/*
 * Dagger factory for ProfileRepository: get takes a RideApi from stateProvider and a
 * UserProfileStore from detailsProvider and passes both, with the module, to provideRideStatus,
 * which calls RepositoryModule.provideRepository and throws NullPointerException if it returns
 * null.
 */
package app.di4;

import app.api.RideApi;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import email.profile.ProfileRepository;
import javax.inject.Provider;

public final class RideStatusFactory implements Factory {
    private final RepositoryModule component;
    private final Provider stateProvider;
    private final Provider detailsProvider;

    public RideStatusFactory(RepositoryModule component, Provider stateProvider, Provider detailsProvider) {
        this.component = component;
        this.stateProvider = stateProvider;
        this.detailsProvider = detailsProvider;
    }

    public static RideStatusFactory create(RepositoryModule component, Provider stateProvider, Provider detailsProvider) {
        return new RideStatusFactory(component, stateProvider, detailsProvider);
    }

    public static ProfileRepository provideRideStatus(RepositoryModule component, RideApi api, UserProfileStore store) {
        return Preconditions.checkNotNullFromProvides(component.provideRepository(api, store));
    }

    @Override
    public ProfileRepository get() {
        // This factory holds no instance; each get calls both providers and the module again, so
        // any sharing of the repository or its inputs comes from them.
        return provideRideStatus(component, (RideApi) stateProvider.get(), (UserProfileStore) detailsProvider.get());
    }
}
