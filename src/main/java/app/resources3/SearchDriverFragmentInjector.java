package app.resources3;

import javax.inject.Provider;

import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment;

import dagger.MembersInjector;

public abstract class SearchDriverFragmentInjector implements MembersInjector<ClientSearchDriverFragment> {
    /**
     * Stores the Provider handle for CityRadarViewModel, not a built view model.
     */
    public static void injectViewModelProvider(ClientSearchDriverFragment clientSearchDriverFragment, Provider<CityRadarViewModel> provider) {
        clientSearchDriverFragment.viewModelProvider = provider;
    }
}
