/*
 * Turns a map point or a typed query into an address state for ordering a ride, using a location
 * lookup, optional landing points, favorite rides and an autocomplete search. getAddress loads
 * addresses for a point and caches plain results in the nearest-address store. It joins landing
 * points to that request only when both the caller and the user's city allow it, then resolves the
 * result into an Edit, Confirmed, Input or LandingPointSelected state. getAutocomplete runs the
 * search unless the query is blank or repeats the first nearest address, then puts favorites ahead
 * of the hits. The mutable selectedLandingPoint is shared across calls: each resolution sets or
 * clears it, and a later nearest-point search can skip it, so repeated resolutions at one spot can
 * move to another landing point.
 */
package com.obsazo.taxi.rides.feature.address_selection.domain

import addressselection.AddressRepository
import addressselection.FavoriteRidesRepository
import addressselection.ItemListStore
import app.address.AddressMapper
import app.address.model.Address
import app.address.model.AddressGroup
import app.address.model.AddressState
import app.address.model.LandingPoint
import app.address.model.LandingPointsResult
import app.address.model.SearchModel
import app.address.model.SearchResult
import app.coroutines.RequestExecutor
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.AddressRequestSource
import com.obsazo.taxi.rides.core.data.data.AddressRequestType
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.feature.address_selection.data.network.response.GetLandingPointsResponse
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

internal class AddressSelectionRepositoryImpl(
    private val addressRepository: AddressRepository,
    private val favoriteRideRepository: FavoriteRidesRepository,
    private val nearestAddressRepository: ItemListStore,
    private val user: UserProfileStore,
    private val networkCallExecutor: RequestExecutor,
) : AddressInteractor {

    /**
     * Internal result of loadAddresses: either server addresses with the landing points merged in,
     * or, when the server returned no address, only the landing points around the location.
     */
    private sealed interface AddressesListInfo {

        data class FoundAddresses(val addresses: List<Address>) : AddressesListInfo

        data class OnlyLandingPointsFound(
            val location: Location,
            val landingPoints: List<LandingPoint>,
        ) : AddressesListInfo
    }

    /**
     * True only when the user's city is known and has landing points switched on; a missing city
     * gives false.
     */
    override val isLandingPointsEnabled: Boolean
        get() = user.getCity()?.isLandingPointsEnabled == true

    companion object {
        // радиус зоны притяжения к точке посадки
        private const val LANDING_POINT_GRAVITY_DISTANCE = 30f
    }

    /**
     * Landing point chosen by the latest resolution; resolveAddressInfo and resolveLandingPoints
     * overwrite or clear it, and findNearestAddress skips it when asked to exclude.
     */
    private var selectedLandingPoint: LandingPoint? = null

    private fun loadAddresses(
        location: Location,
        withLandingPoints: Boolean,
        type: AddressRequestType,
        source: AddressRequestSource?,
    ): Single<AddressesListInfo> {
        // Wraps the suspend repository call as a cold Single, so the request starts only on
        // subscription.
        val foundAddressesSingle = rxSingle {
            networkCallExecutor.execute {
                addressRepository.getAddressesByLocation(location, type, source)
            }
        }

        // Single.zip waits for both requests; fetchLandingPoints turns its own failure into an
        // empty result, so the zip fails only if the address lookup fails or createAddressesInfo
        // throws.
        val addressListSingle: Single<AddressesListInfo> = if (withLandingPoints && isLandingPointsEnabled) {
            Single.zip(
                foundAddressesSingle,
                fetchLandingPoints(location),
            ) { addresses: List<Address>, landingPoints: LandingPointsResult ->
                createAddressesInfo(location, addresses, landingPoints)
            }
        } else {
            foundAddressesSingle
                .map { addresses: List<Address> ->
                    AddressesListInfo.FoundAddresses(addresses)
                }
        }

        // Caching runs only on success and after mapping, so a failed request leaves the stored
        // list unchanged.
        return addressListSingle
            .doOnSuccess { cacheAddresses(it) }
    }

    private fun cacheAddresses(addressesListInfo: AddressesListInfo) {
        // Only FoundAddresses replace the store; a landing-points-only result keeps the previous
        // nearest addresses.
        when (addressesListInfo) {
            is AddressesListInfo.FoundAddresses -> {
                nearestAddressRepository.replaceItems(addressesListInfo.addresses)
            }
            else -> {
                // do nothing.
            }
        }
    }

    override fun getAutocomplete(
        addressModel: SearchModel,
        position: Int,
        requestId: String?,
        location: Location?,
        propagateErrors: Boolean
    ): Single<SearchResult> {
        // A skipped search still passes an empty list through toSearchResult, so matching
        // favorites can still be returned.
        return if (shouldSkipSearch(addressModel, position)) {
            Single.just(emptyList<Address>())
        } else {
            rxSingle {
                networkCallExecutor.execute {
                    addressRepository.searchAddresses(
                        text = addressModel.query,
                        orderTypeId = requestId,
                        location = location
                    )
                }
            }
        }.map { list ->
            return@map toSearchResult(
                addressModel,
                list
            )
        }.onErrorReturn { throwable ->
            if (propagateErrors) {
                // With propagateErrors the failure reaches the caller as a value; errors thrown
                // inside toSearchResult are caught here too.
                SearchResult.Error(throwable)
            } else {
                // Without propagateErrors any failure looks like an empty successful search.
                SearchResult.Success(emptyList())
            }
        }
    }


    /**
     * Example: query "Len" at position 1 with first nearest address "Lenina 5" skips; the same
     * query at position 2 searches; a query of only spaces always skips.
     */
    fun shouldSkipSearch(addressModel: SearchModel, position: Int): Boolean {
        return matchesFirstAddress(addressModel, position) || addressModel.query.isBlank()
    }

    private fun filterAddresses(addressModel: SearchModel, addresses: List<Address>): List<Address> {
        return excludeFavoriteDuplicates(addressModel, addresses)
    }

    private fun excludeFavoriteDuplicates(addressModel: SearchModel, list: List<Address>): List<Address> {
        // Favorites are read from the repository on every search.
        val favoriteRides = favoriteRideRepository.getFavoriteRides()
        val nearestAddresses = list.map { it.address }.toSet()

        // Destination keeps favorites whose last address equals the query or appears among the
        // results, sorted by compareAddressesByQuery; departure uses filterByLandingPoints;
        // on-the-way takes the model's endpoints unfiltered.
        val favorites : List<Address> = when (addressModel) {
            is SearchModel.DestinationModel -> sortAddressesByQuery(favoriteRides, addressModel) {
                 isAddressInSetById(nearestAddresses, it)
             }
            is SearchModel.DepartureModel -> filterByLandingPoints(favoriteRides, addressModel) {
                isAddressInSet(nearestAddresses, it)
            }
            is SearchModel.OnTheWayDestinationModel -> addressModel.favouriteEndpoints
        }

        // Remove duplicate elements from the favorite list.
        val distinctList = favorites.distinctBy { Pair(it.address , it.description) }
        val distinctAddresses = distinctList.map { it.address }.toSet()

        // Favorites come first and any result whose address text matches one of them is dropped.
        // Example: favorites [A], results [A, B] gives [A from favorites, B].
        return distinctList + list.filterNot { it.address in distinctAddresses }
    }

    private fun createAddressesInfo(
        location: Location,
        addresses: List<Address>,
        landingPoints: LandingPointsResult,
    ): AddressesListInfo {
        // Both lists empty fails the Single with IllegalStateException.
        if (addresses.isEmpty() && landingPoints.landingPointsList.isEmpty()) {
            throw IllegalStateException("No address found from server")
        }
        return if (addresses.isEmpty()) {
            AddressesListInfo.OnlyLandingPointsFound(location, landingPoints.landingPointsList)
        } else {
            // Every address gets the same landing point list, and the fixed flag becomes its
            // restricted-area marker.
            AddressesListInfo.FoundAddresses(
                addresses = addresses.map { address: Address ->
                    address.copy(
                        isInRestrictedArea = landingPoints.fixed,
                        landingPoints = landingPoints.landingPointsList,
                    )
                },
            )
        }
    }

    private fun resolveAddressesInfo(
        type: AddressRequestType,
        sourceType: AddressSourceType?,
        location: Location,
        addressesListInfo: AddressesListInfo
    ): AddressState {
        return when (addressesListInfo) {
            is AddressesListInfo.FoundAddresses -> {
                val addresses: List<Address> = addressesListInfo.addresses
                val startFavoriteResult = findStartFavoriteResult(addresses, type, sourceType)
                // On the path without landing points an empty server list reaches here, and
                // first() then throws NoSuchElementException, failing the Single.
                val firstAddress: Address = addresses.first()

                // A favorite match wins over landing point snapping.
                startFavoriteResult ?: resolveAddressInfo(
                    address = firstAddress.withSourceType(sourceType),
                    location = location,
                )
            }

            is AddressesListInfo.OnlyLandingPointsFound -> {
                val landingPoints: List<LandingPoint> = addressesListInfo.landingPoints
                resolveLandingPoints(
                    landingPoints = landingPoints,
                    location = location,
                )
            }
        }
    }


    /**
     * Checks if the start address matches a favorite address.
     */
    private fun findStartFavoriteResult(
        addresses: List<Address>, type: AddressRequestType, sourceType: AddressSourceType?
    ): AddressState.Edit? {
        return when {
            // Favorite matching applies only to START requests when popular points are available.
            type == AddressRequestType.START && addressRepository.isPopularPointAvailable() -> findFavoriteAddress(
                addresses, sourceType
            )?.let { address ->
                AddressState.Edit(address)
            }

            else -> null
        }
    }

    /**
     * Appends the first address of each favorite (unique by text) to the results, groups by
     * address text and keeps groups with more than one entry. groupBy keeps first-seen order, so
     * the server copy comes first. Example: results [X, Y], favorites [Y] gives Y from the server
     * list.
     */
    private fun findFavoriteAddress(
        addresses: List<Address>, sourceType: AddressSourceType?
    ) = favoriteRideRepository.getFavoriteRides().map { it.addresses.first() }.distinctBy { favorite -> favorite.address }
        .let { favoritePoints -> addresses + favoritePoints }.groupBy { address -> address.address }
        .filter { (_, addressesWithSameName) -> addressesWithSameName.size > 1 }.flatMap { (_, duplicates) -> duplicates }
        .firstOrNull()?.withSourceType(sourceType)

    private fun resolveAddressInfo(address: Address, location: Location): AddressState {
        // Outside a restricted area the currently selected point is excluded from the candidates;
        // inside one, every point is a candidate.
        val nearestAddress = findNearestAddress(
            cardinalPoints = address.landingPoints,
            excludeLandingPoint = !address.isInRestrictedArea,
            location = location,
        )
        // Snaps when the address is restricted (any distance) or the nearest point lies within
        // LANDING_POINT_GRAVITY_DISTANCE of the location; otherwise the user stays in input mode.
        return if (nearestAddress != null && (address.isInRestrictedArea || location.isWithinGravityArea(nearestAddress))) {
            address.copy(
                latitude = nearestAddress.latitude,
                longitude = nearestAddress.longitude,
                associatedLandingPoint = nearestAddress
            ).apply {
                // Records nearestAddress as the selection that later exclusions compare against.
                selectedLandingPoint = nearestAddress
            }.let {
                AddressState.Confirmed(address = it)
            }
        } else {
            // Clearing the selection means the next exclusion removes nothing.
            selectedLandingPoint = null
            AddressState.Input(address = address)
        }
    }

    private fun resolveLandingPoints(
        landingPoints: List<LandingPoint>, location: Location
    ): AddressState {
        // Always excludes the current selection, so a repeated call on the same point picks the
        // next-nearest one.
        val nearestAddress = findNearestAddress(
            cardinalPoints = landingPoints, excludeLandingPoint = true, location = location
        )
        // The selection is cleared before throwing, so a failed resolution leaves no stale landing
        // point.
        if (nearestAddress == null || !location.isWithinGravityArea(nearestAddress)) {
            selectedLandingPoint = null
            throw IllegalStateException("Landing points not in gravity area and address was not found")
        } else {
            selectedLandingPoint = nearestAddress
            return AddressState.LandingPointSelected(nearestAddress, landingPoints)
        }
    }

    private fun findNearestAddress(
        cardinalPoints: List<LandingPoint>,
        excludeLandingPoint: Boolean,
        location: Location,
    ): LandingPoint? {
        // The filter removes the point whose id matches the selection, and only when excluding;
        // minByOrNull gives null for an empty list. Example: P1 at 10 and P2 at 25 with P1
        // selected and excluded gives P2.
        return cardinalPoints.filter { landingPoint ->
            !(excludeLandingPoint && landingPoint.id == selectedLandingPoint?.id)
        }.minByOrNull { point ->
            location.distanceTo(Location(point.latitude, point.longitude))
        }
    }

    private fun Location.isWithinGravityArea(point: LandingPoint): Boolean {
        // The bound is inclusive: a distance of exactly 30 counts as inside.
        return distanceTo(Location(point.latitude, point.longitude)) <= LANDING_POINT_GRAVITY_DISTANCE
    }

    override fun getAddress(
        location: Location,
        type: AddressRequestType,
        sourceType: AddressSourceType?,
        withLandingPoints: Boolean,
        source: AddressRequestSource?,
    ): Single<AddressState> {
        // Loads, caches, then resolves; selectedLandingPoint changes only in the map step, after a
        // successful load.
        return loadAddresses(location, withLandingPoints, type, source)
            .map { addressesInfo: AddressesListInfo ->
                resolveAddressesInfo(type, sourceType, location, addressesInfo)
            }
    }

    /**
     * A landing-point failure degrades to an empty, non-fixed result instead of an error.
     */
    private fun fetchLandingPoints(location: Location): Single<LandingPointsResult> {
        return rxSingle {
            networkCallExecutor.execute {
                addressRepository.getLandingPoints(location)
            }
        }.onErrorReturnItem(AddressMapper.toLandingPointsResult(GetLandingPointsResponse(emptyList(), false)))
    }

    /**
     * Checks if AddressModel is first address and whether query is part of it
     */
    private fun matchesFirstAddress(addressModel: SearchModel, position: Int): Boolean {
        // Only departure models can match; a null anywhere in the chain gives false. The prefix
        // check ignores case.
        return (addressModel as? SearchModel.DepartureModel)?.nearestAddresses?.firstOrNull()?.address?.startsWith(
            addressModel.query, ignoreCase = true
        )?.and(position == 1) == true
    }

    override fun getAddressDetails(address: Address): Single<AddressState> {
        // restrictedArea serves both as the landing-point query location and as the reference
        // point for snapping.
        return fetchLandingPoints(address.restrictedArea).map { landingPoints ->
            resolveAddressInfo(
                address = with(landingPoints) {
                    address.copy(
                        isInRestrictedArea = landingPoints.fixed,
                        landingPoints = landingPoints.landingPointsList,
                    )
                },
                location = address.restrictedArea
            )
        }
    }

    /**
     * Reads back what cacheAddresses stored; non-Address items in the store are dropped.
     */
    override val addresses: List<Address> get() =
        nearestAddressRepository.getItems().filterIsInstance<Address>()

    private fun filterByLandingPoints(
        list: List<AddressGroup>,
        departureModel: SearchModel.DepartureModel,
        function: (Address) -> Boolean
    ): List<Address> {
        val nearestAddresses = departureModel.nearestAddresses.map { it.address }.toSet()
        // If the first nearest address starts with the query, the result is the favorites found
        // among the nearest addresses, then the remaining nearest addresses. Otherwise it is the
        // favorites whose first address equals the query or passes function.
        return if (departureModel.nearestAddresses.isNotEmpty() && departureModel.nearestAddresses.first().address.startsWith(departureModel.query, ignoreCase = true)) {
            val filteredFavorite = list.map { it.addresses.first() }
                .filter { nearestAddresses.contains(it.address) }
            val filteredFavoriteSet = filteredFavorite.map { it.address }.toSet()
            val rest = departureModel.nearestAddresses.filter { !filteredFavoriteSet.contains(it.address) }
            filteredFavorite + rest
        } else {
            list.map { it.addresses.first() }.filter {
                it.address.equals(departureModel.query, ignoreCase = true) || function(it)
            }
        }
    }

    private fun sortAddressesByQuery(
        list: List<AddressGroup>,
        destinationModel: SearchModel.DestinationModel,
        function: (Address) -> Boolean
    ): List<Address> {
        // Matching uses each group's last address, and the last address is what is returned after
        // sorting.
        return list.filter { address: AddressGroup ->
            val addressText = address.addresses.last().address
            addressText.equals(destinationModel.query, ignoreCase = true) || function(address.addresses.last())
        }.sortedWith(Comparator { first: AddressGroup, second: AddressGroup -> compareAddressesByQuery(destinationModel, first, second) }).map { it.addresses.last() }
    }

    private fun compareAddressesByQuery(destinationModel: SearchModel.DestinationModel, first: AddressGroup, second: AddressGroup): Int {
        val firstText = first.addresses.first().address
        val secondText = second.addresses.first().address

        return when {
            // Returns -1 when the first text does not start with the second but does start with
            // the departure text; every other pair compares equal, so sortedWith keeps their
            // original order.
            !firstText.startsWith(secondText, ignoreCase = true) && firstText.startsWith(destinationModel.departure, true) -> -1

            else -> 0
        }
    }

    /**
     * A null sourceType keeps the address's existing source.
     */
    private fun Address.withSourceType(sourceType: AddressSourceType?) =
        if (sourceType != null) copy(source = sourceType) else this

    private fun isAddressInSet(nearestAddresses: Set<String>, address: Address) =
        nearestAddresses.contains(address.address)

    private fun isAddressInSetById(nearestAddresses: Set<String>, it: Address) =
        nearestAddresses.contains(it.address)

    private fun toSearchResult(
        searchModel: SearchModel,
        addresses: List<Address>
    ): SearchResult {
        val filterAddresses = filterAddresses(searchModel, addresses)
        // An empty filtered list for a query of at least three characters yields Loading instead
        // of an empty success. Example: "Le" gives Success of an empty list, "Len" gives Loading.
        return if (filterAddresses.isEmpty() && searchModel.query.isNotEmpty() && searchModel.query.length >= 3) {
            SearchResult.Loading
        } else {
            // Each address is tagged FAVORITES or AUTOCOMPLETE by its favorite flag, and the query
            // is passed along with the list.
            SearchResult.Success(filterAddresses.map { address ->
                address.copy(source = if (address.favorite) AddressSourceType.FAVORITES else AddressSourceType.AUTOCOMPLETE)
            }, searchModel.query)
        }
    }
}
