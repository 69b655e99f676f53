/*
 * Declares the address operations the address selection feature depends on: reverse lookup of an
 * address from coordinates, autocomplete for a search model, and detail loading for a chosen
 * address, each returning an RxJava Single. A list of addresses and a landing-points flag are
 * exposed alongside them.
 */
package com.obsazo.taxi.rides.feature.address_selection.domain

import app.address.model.Address
import app.address.model.AddressState
import app.address.model.SearchModel
import app.address.model.SearchResult
import com.obsazo.taxi.rides.core.data.data.AddressRequestSource
import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location
import io.reactivex.rxjava3.core.Single

interface AddressInteractor {

    val isLandingPointsEnabled: Boolean

    /**
     * Unless told otherwise, callers request landing points and tag the request with the
     * ORDER_FORM source. Null is allowed for the source.
     */
    fun getAddress(
        location: Location,
        type: AddressRequestType,
        source: AddressSourceType? = null,
        requestLandingPoints: Boolean = true,
        requestSource: AddressRequestSource? = AddressRequestSource.ORDER_FORM
    ): Single<AddressState>

    /**
     * Only the search model and counter are required. The order type and user location default to
     * null, and the address is not required.
     */
    fun getAutocomplete(
        addressModel: SearchModel,
        counter: Int,
        orderTypeId: String? = null,
        userLocation: Location? = null,
        isAddressRequired: Boolean = false,
    ): Single<SearchResult>

    val addresses: List<Address>

    /**
     * Получение детальной информации по адресу.
     */
    fun getAddressDetails(address: Address): Single<AddressState>
}
