package addressselection;

import app.address.selection.AddressSelectionViewModel;
import com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.LorvoVioOnTheWayDialog;
import javax.inject.Provider;

/**
 * Members injection of the address-selection dialogs: hands the dialog its view model provider.
 */
public final class AddressSelectionInjector {
    private AddressSelectionInjector() {
    }

    public static void inject(LorvoVioOnTheWayDialog instance, Provider<AddressSelectionViewModel> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
