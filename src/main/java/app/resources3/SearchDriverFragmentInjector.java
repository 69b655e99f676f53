package app.resources3;

import Li.a_2;

import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment;

import ji.b_2;

public abstract class SearchDriverFragmentInjector implements b_2<ClientSearchDriverFragment> {
    /**
     * Stores the a_2 handle for CityRadarViewModel, not a built view model.
     */
    public static void injectViewModelProvider(ClientSearchDriverFragment clientSearchDriverFragment, a_2<CityRadarViewModel> provider) {
        clientSearchDriverFragment.viewModelProvider = provider;
    }
}
