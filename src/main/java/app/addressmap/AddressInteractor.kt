package app.addressmap

import app.address.model.Address
import app.address.model.AddressWrapper
import app.prefs.PreferenceCleaner
import app.prefs.preferenceKey
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.AddressType
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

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

    /**
     * The departure is the route point: it gets landing points, the "from" title and the user's
     * avatar on the pin.
     */
    fun isRoutePoint(type: AddressType): Boolean = type == AddressType.DEPARTURE

    /**
     * The pin's avatar: the user's medium avatar, when the profile has one.
     */
    fun observeUrls(): Observable<String> = Observable.fromIterable(listOfNotNull(user.getAvatarMedium()))

    /**
     * Whether map zoom changes are logged, as the stored debug setting says (off when absent).
     */
    fun observeZoom(): Flow<Boolean> =
        preferences.observeValue(preferenceKey("DEBUG_MAP_ZOOM"), "false").map { it == "true" }
}
