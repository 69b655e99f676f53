/*
 * Builds ChooseAddressOnMapSpecifyViewModel instances from an AddressInteractor and an
 * OnboardingEventRelay. The instance method newPresenter pulls one value from each held provider
 * and passes them to the static provideSpecifyAddressPresenter, which calls the view model
 * constructor. createFactory only wraps the constructor.
 */
package app.address.di;

import javax.inject.Provider;

import app.addressmap.AddressInteractor;
import onboarding.events.OnboardingEventRelay;

public final class SpecifyAddressPresenterFactory {
    private final Provider<AddressInteractor> stateProvider;

    private final Provider<OnboardingEventRelay> repositoryProvider;

    public SpecifyAddressPresenterFactory(Provider<AddressInteractor> stateProvider,
                                          Provider<OnboardingEventRelay> repositoryProvider) {
        this.stateProvider = stateProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SpecifyAddressPresenterFactory createFactory(
            Provider<AddressInteractor> stateProvider,
            Provider<OnboardingEventRelay> repositoryProvider) {
        return new SpecifyAddressPresenterFactory(stateProvider, repositoryProvider);
    }

    public static com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.ChooseAddressOnMapSpecifyViewModel provideSpecifyAddressPresenter(
            AddressInteractor state, OnboardingEventRelay repository) {
        return new com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.ChooseAddressOnMapSpecifyViewModel(state, repository);
    }

    /**
     * Nothing is cached here: each call asks both providers again and constructs a new view model,
     * so any sharing depends on the providers passed in.
     */
    public com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.ChooseAddressOnMapSpecifyViewModel newPresenter() {
        return provideSpecifyAddressPresenter(stateProvider.get(), repositoryProvider.get());
    }
}
