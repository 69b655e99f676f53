/*
 * Writes the presenter and the address type straight into fields of ChooseAddressOnMapFragment.
 * The two setters are independent and can run in either order.
 */
package choose;

import app.chooseaddress.ChooseAddressOnMapPresenter;
import com.obsazo.taxi.rides.core.data.data.AddressType;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.choose.ChooseAddressOnMapFragment;
import dagger.MembersInjector;

/**
 * Members injector of ChooseAddressOnMapFragment: sets the presenter and the address type.
 */
public abstract class ChooseAddressInjector implements MembersInjector<ChooseAddressOnMapFragment> {
    public static void injectPresenter(ChooseAddressOnMapFragment instance, ChooseAddressOnMapPresenter presenter) {
        instance.daggerPresenter = presenter;
    }

    /**
     * Stores the given AddressType as is, so a null argument leaves the field null.
     */
    public static void injectAddressType(ChooseAddressOnMapFragment instance, AddressType addressType) {
        instance.addressType = addressType;
    }
}
