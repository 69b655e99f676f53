package app.order.state;

import addressselection.FavoriteRidesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's FavoriteRideEpic (popular destinations); each get() builds a new one from the providers current at that call.
 */
public final class AddressServiceFactory implements Factory<FavoriteRideEpic> {
    private final Provider<FavoriteRidesRepository> repositoryProvider;

    public AddressServiceFactory(Provider<FavoriteRidesRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static AddressServiceFactory create(Provider<FavoriteRidesRepository> repositoryProvider) {
        return new AddressServiceFactory(repositoryProvider);
    }

    @Override
    public FavoriteRideEpic get() {
        return new FavoriteRideEpic(repositoryProvider.get());
    }
}
