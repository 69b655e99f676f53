/*
 * Turns departure changes and map move commands into an AutoRushHourAction carrying the boolean
 * from checkAutoRushHour. Each action is paired with a departure address and the destination list.
 * The address is the action's own, or the state's departure for a map move. Three fields cache the
 * last request, so the same pair within 30 seconds reuses the stored answer. switchMapSingle
 * discards a pending request when a newer action arrives. Errors become false.
 */
package app.order.state

import app.store.Binder
import driver.tracking.FormInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.address.model.Address

class PriceEstimateBinder(
	private val interactor: FormInteractor,
) : Binder<OrderState, OrderAction> {

	/**
	 * The last pair, time and result are written together and are read only inside
	 * switchMapSingle.
	 */
	private var lastRequestPair: Pair<Address, List<Address>>? = null
	private var lastRequestTime = 0L
	private var lastResult = false

	override fun bind(actions: Observable<OrderAction>, state: Observable<FormState>): Observable<OrderAction> {
		return actions
			.filter { isPriceRequestAction(it) || it is MapMoveCommandAction }
			.withLatestFrom(state) { action, currentState ->
				when (action) {
					is DepartureFromLocationAction -> action.address
					is DepartureAction -> action.address
					is MapMoveCommandAction -> currentState.departure
					else -> throw IllegalStateException("Invalid action")
				} to currentState.destinationList
			}
			.filter { it.first != null }
			.map { it.first!! to it.second }
			.switchMapSingle { pair ->
				if (lastRequestPair == pair
					&& System.currentTimeMillis() - lastRequestTime < 30_000
				) {
					// Cache hit: the pair is equal to the stored one and less than 30 000 ms have
					// passed. For example, a request stored at t=0 is reused at t=29 999 and sent
					// again at t=30 000.
					Single.just(lastResult)
				} else {
					// The time is captured before the call, so the 30-second window runs from when
					// the request was sent.
					val requestTime = System.currentTimeMillis()
					interactor.checkAutoRushHour(pair.first, pair.second)
						.onErrorReturn { false }
						.doOnSuccess {
							// onErrorReturn runs before doOnSuccess, so a false result from an
							// error is cached like a real answer.
							lastRequestTime = requestTime
							lastRequestPair = pair
							lastResult = it
						}
				}
			}
			.onErrorReturn { false }
			.map { AutoRushHourAction(it) }
	}

	private fun isPriceRequestAction(action: OrderAction): Boolean =
		(action is DepartureAction && action.address.hasValidCoordinates() && !action.isSetAveragePrice) ||
			(action is DepartureFromLocationAction && action.address.hasValidCoordinates() && !action.isSetAveragePrice)

	/**
	 * A value of exactly 0.0 on either axis counts as having no coordinates.
	 */
	private fun Address.hasValidCoordinates(): Boolean {
		return latitude != 0.0 && longitude != 0.0
	}

	companion object
}
