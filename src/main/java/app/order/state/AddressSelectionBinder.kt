package app.order.state

import app.address.model.Address
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Checks the destinations the passenger picks (the order form's validation middleware): a stop picked without
 * its point (the exact pair 0.0/0.0 counts as missing, as for a draft's address) is looked up in the address
 * service, and the list is handed on again with the points found. A stop whose lookup fails, or finds no point,
 * stays as picked; a list whose stops all have points gives nothing. (AddressSelectionEffects does the same for
 * the pickup.)
 */
class AddressSelectionBinder(
    resourceManager: ResourceProvider,
    private val addressInteractor: AddressInteractor,
    priceMapper: RideStateMapper,
) : OrderBinder {

    override fun bind(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> =
        actions.ofType(DestinationChangedAction::class.java)
            .filter { action -> action.updatedDestinations.any { it != null && it.hasNoPoint() } }
            .switchMap { action ->
                Single.concat(action.updatedDestinations.map { resolve(it) })
                    .toList()
                    .toObservable()
                    .map { resolved -> resolved.map { it.address } as List<Address> }
                    // Nothing found: the list is not handed on again, so it is not looked up again either.
                    .filter { it != action.updatedDestinations }
                    .map<OrderAction> { action.copy(updatedDestinations = it) }
            }

    private fun resolve(address: Address?): Single<ResolvedAddress> = when {
        address == null || !address.hasNoPoint() -> Single.just(ResolvedAddress(address))
        else -> addressInteractor.getAddressDetails(address)
            .map { details -> ResolvedAddress(details.address.takeUnless { it.hasNoPoint() } ?: address) }
            .onErrorReturnItem(ResolvedAddress(address))
    }

    private fun Address.hasNoPoint() = latitude == 0.0 && longitude == 0.0

    /** A stop after its lookup (a holder, as the list may hold no address). */
    private class ResolvedAddress(val address: Address?)
}
