/*
 * Merges two streams built from the same actions and form state. bindRegionRequests takes
 * destination changes, looks up the city nearest the first destination, and emits a
 * DestinationNearCityResultAction. createBindStream compares that result's city id with the user's
 * city id. If they differ, it emits a FormFieldChangeEvent for the first intercity order type. If
 * they match, it rebuilds the action with a true flag. For example, with user city 5, a near city
 * of 7 gives FormFieldChangeEvent(orderId), and a near city of 5 gives a DestinationChangedAction.
 */
package app.order.state

import app.common.asObservable
import app.common.withLatestPair
import app.order.OrderType
import app.store.Binder
import com.obsazo.taxi.rides.core.data.UserProfileStore
import driver.tracking.FormInteractor
import io.reactivex.rxjava3.core.Observable

class CityPairBinder(
	private val interactor: FormInteractor,
	private val user: UserProfileStore,
) : Binder<OrderState, OrderAction> {

	override fun bind(
		actions: Observable<OrderAction>,
		state: Observable<FormState>,
	): Observable<OrderAction> {
		return Observable.mergeArray(
			createBindStream(actions, state),
			bindRegionRequests(actions, state)
		)
	}

	private fun createBindStream(
		actions: Observable<OrderAction>,
		state: Observable<FormState>,
	): Observable<OrderAction> {
		// withLatestFrom drops any action that arrives before the state has emitted. The
		// destination city id comes only from near-city results, so for any other action it stays
		// null and the action is dropped by the next filter.
		return actions
			.filter { needsRegionLookup(it) }
			.withLatestFrom(state) { action, currentState ->
				action to BindData(
					departureCityId = user.getCity()?.id,
					destinationCityId = when (action) {
						is DestinationNearCityResultAction -> action.cityId
						else -> null
					},
					intercityOrderType = findActiveOrder(currentState),
				)
			}
			.filter { (_, data) -> data.intercityOrderType != null && data.departureCityId != null && data.destinationCityId != null }
			.flatMap { (action, data) ->
				if (data.departureCityId != data.destinationCityId) {
					// The preceding filter ensures intercityOrderType is non-null here.
					Observable.just(FormFieldChangeEvent(data.intercityOrderType!!.orderId))
				} else {
					// Same city on both ends: the action is re-emitted with the extra boolean set
					// to true.
					Observable.just(
						when (action) {
							is DepartureFromLocationAction -> DepartureFromLocationAction(
								action.address,
								true
							)

							is DepartureAction -> DepartureAction(action.address, true)
							is DestinationNearCityResultAction -> DestinationChangedAction(
								action.updatedDestinations,
								action.isFromDraft,
								true,
								action.isAutobidEnabled,
							)
							else -> NoOpAction
						}
					)
				}
			}
	}

	private fun bindRegionRequests(
		actions: Observable<OrderAction>,
		state: Observable<FormState>,
	): Observable<OrderAction> {
		// A lookup is started only for destination changes whose isSetAveragePrice is false, and
		// only when the latest form state has a departure.
		return actions.ofType(DestinationChangedAction::class.java)
			.filter { !it.isSetAveragePrice }
			.withLatestPair(state)
			.filter { (_, formState) -> formState.departure != null }
			.flatMap { (action, _) ->
				val lat = action.updatedDestinations.firstOrNull()?.latitude
				val lng = action.updatedDestinations.firstOrNull()?.longitude
				if (lng != null && lat != null) {
					// A failed lookup still emits a result, with a null city id, so the stream does not
					// end on error.
					interactor.getNearCity(
						lat,
						lng
					)
						.flatMap { nearCity -> DestinationNearCityResultAction(nearCity.id, action.updatedDestinations, action.isFromDraft, action.isAutobidEnabled).asObservable() }
						.onErrorReturnItem(DestinationNearCityResultAction(
							null,
							action.updatedDestinations,
							action.isFromDraft,
							action.isAutobidEnabled,
						)
						)
				} else {
					// A missing coordinate on the first destination, or an empty list, gives a
					// result with a null city id, which createBindStream then drops.
					DestinationNearCityResultAction(null, action.updatedDestinations, action.isFromDraft, action.isAutobidEnabled).asObservable()
				}

			}
	}

	/**
	 * Departure actions qualify only while isSetAveragePrice is false. Near-city results always
	 * qualify.
	 */
	private fun needsRegionLookup(action: OrderAction): Boolean {
		return (action is DepartureFromLocationAction && !action.isSetAveragePrice) ||
			(action is DepartureAction && !action.isSetAveragePrice) ||
			action is DestinationNearCityResultAction
	}

	/**
	 * Holds the three values compared for each action. If any of them is null, the action is
	 * dropped.
	 */
	private data class BindData(
		val departureCityId: Int?,
		val destinationCityId: Int?,
		val intercityOrderType: OrderType?,
	)

	/**
	 * Returns the first order type flagged isIntercity, or null if there is none.
	 */
	private fun findActiveOrder(state: FormState): OrderType? {
		return state.orderTypeList.firstOrNull { it.isIntercity }
	}

	companion object
}
