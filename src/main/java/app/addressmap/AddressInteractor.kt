package app.addressmap

import app.address.model.Address
import app.address.model.AddressWrapper
import app.prefs.PreferenceCleaner
import com.obsazo.taxi.rides.core.data.UserProfileStore

/**
 * Holds the address being picked on the address map, one per address-map component: the choose
 * screen sets it as the pin resolves, the specify screen replaces its text, and both hand it on.
 */
class AddressInteractor(
    private val user: UserProfileStore,
    private val preferences: PreferenceCleaner,
) {
    var addressWrapper: AddressWrapper = AddressWrapper.SimpleAddressWrapper(
        Address(address = "", latitude = 0.0, longitude = 0.0, description = null)
    )
        private set

    fun getAddress(): AddressWrapper = addressWrapper

    /**
     * A null wrapper (no address to map) keeps the current one.
     */
    fun setAddress(wrapper: AddressWrapper?) {
        if (wrapper != null) addressWrapper = wrapper
    }

    /**
     * The typed text replaces the address text; the point stays where the pin put it.
     */
    fun submit(address: String) {
        addressWrapper = addressWrapper.map { it.copy(address = address) }
    }
}
