package injector;

import app.di.mvvm.CountrySelectionViewModel;

import com.obsazo.taxi.rides.feature.country.ui.facelift.CountryDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds the static setter that hands the country dialog its view model provider.
 */
public abstract class CountryDialogInjector implements MembersInjector<CountryDialog> {

    public static void injectPresenterProvider(CountryDialog dialog, Provider<CountrySelectionViewModel> presenterProvider) {
        dialog.presenterProvider = presenterProvider;
    }
}
