package app.order.state;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import driver.tracking.FormInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's CityPairBinder (intercity order type autocorrect); each get() builds a new one from the providers current at that call.
 */
public final class RouteSelectionFactory implements Factory<CityPairBinder> {
    private final Provider<FormInteractor> interactorProvider;
    private final Provider<UserProfileStore> userProvider;

    public RouteSelectionFactory(Provider<FormInteractor> interactorProvider, Provider<UserProfileStore> userProvider) {
        this.interactorProvider = interactorProvider;
        this.userProvider = userProvider;
    }

    public static RouteSelectionFactory create(Provider<FormInteractor> interactorProvider, Provider<UserProfileStore> userProvider) {
        return new RouteSelectionFactory(interactorProvider, userProvider);
    }

    @Override
    public CityPairBinder get() {
        return new CityPairBinder(interactorProvider.get(), userProvider.get());
    }
}
