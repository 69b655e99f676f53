package app.order.state;

import app.navigation.screens.RideRepository;

import dagger.internal.Factory;

import driver.tracking.FormInteractor;

import javax.inject.Provider;

/**
 * Factory for the order form's OrderFormEpic (sends the order); each get() builds a new epic from the two providers
 * current at that call.
 */
public final class OrderStateFactory implements Factory<OrderFormEpic> {
    private final Provider<FormInteractor> interactorProvider;
    private final Provider<RideRepository> rideRepositoryProvider;

    public OrderStateFactory(Provider<FormInteractor> interactorProvider, Provider<RideRepository> rideRepositoryProvider) {
        this.interactorProvider = interactorProvider;
        this.rideRepositoryProvider = rideRepositoryProvider;
    }

    public static OrderStateFactory create(Provider<FormInteractor> interactorProvider,
            Provider<RideRepository> rideRepositoryProvider) {
        return new OrderStateFactory(interactorProvider, rideRepositoryProvider);
    }

    @Override
    public OrderFormEpic get() {
        return new OrderFormEpic(interactorProvider.get(), rideRepositoryProvider.get());
    }
}
