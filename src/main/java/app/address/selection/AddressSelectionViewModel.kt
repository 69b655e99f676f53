/*
 * Connects this screen to the address-on-map screen: navigateToAddressMap opens the map screen,
 * its result comes back on the shared ResultBus subject, and a chosen on-the-way destination is
 * published through result. The bus subscription is made in init and held in disposables until
 * onCleared disposes it.
 */
package app.address.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.address.model.Address
import app.result.NavigationResultKey
import app.result.ResultBus
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.choose_address_map.domain.AddressOnMapResult
import com.github.terrakok.cicerone.Router
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import screens.ChooseAddressOnMapScreen
import timber.log.Timber

internal class AddressSelectionViewModel(
        navigationResultDispatcher: ResultBus,
        private val router: Router
) : ViewModel() {

    /**
     * Backing store for result, written only through selectEndpoint.
     */
    private val mutableResult = MutableLiveData<Address>()
    val result: LiveData<Address> = mutableResult
    private val disposables = CompositeDisposable()

    init {
        addDisposable(
                navigationResultDispatcher.subject
                        .filter { it.first == NavigationResultKey.ADDRESS_SELECTION && it.second is AddressOnMapResult }
                        .map { it.second as AddressOnMapResult }
                        .subscribe(::handleResult, Timber.Forest::e)
        )
    }

    private fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    fun navigateToAddressMap(addressType: AddressType, location: Location?) {
        router.navigateTo(
                ChooseAddressOnMapScreen(addressType, location)
        )
    }

    private fun handleResult(result: AddressOnMapResult) {
        if (result is AddressOnMapResult.Selected) {
            val (addressType, selection) = result.addressType to result.address

            if (addressType == AddressType.ON_THE_WAY_DESTINATION) {
                selectEndpoint(selection)
            }
        }
        // Runs for every result, selected or not, so the current screen is left even when nothing
        // is published.
        router.exit()
    }

    fun selectEndpoint(endpoint: Address) {
        mutableResult.setLiveDataValue(endpoint)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

}
