/*
 * Turns each incoming order action into at most one analytics call, which is given the current
 * form state. handle matches the common action types directly. Any other action goes to
 * handleFormAction, which does nothing for types it does not list. A Highrate result goes to
 * handleJsonPayload, which reads an id from a JSON string before tracking.
 */
package app.order.state

import app.driver.model.OrderResult
import app.factory2.CityCourierFormAnalytics
import app.store.BaseBinder
import org.json.JSONObject

class CityCourierFormAnalyticsHandler(
	private val analytics: CityCourierFormAnalytics,
) : BaseBinder<OrderState, OrderAction>() {

	override fun handle(action: OrderAction, state: FormState) {
		when (action) {
			is AverageTaxiPriceResultAction -> analytics.trackPrice(state, action.price)
			is Highrate -> handleJsonPayload(action.result, state)
			is OpenDatePickerAction -> analytics.trackDatePickerOpened(state)
			is ShowFormErrorAction -> analytics.trackFormError(state)
			is ClearFormAction -> analytics.trackFormCleared(state)
			is PaymentAction -> analytics.trackPrice(state, action.price)
			is ChangeOrderTypeAction -> analytics.trackOrderTypeChanged(state, action.type.name)
			else -> handleFormAction(action, state)
		}
	}

	/**
	 * Departure and destination changes are tracked with a copy of the state that already holds
	 * the action's new value, not the value in the incoming state.
	 */
	private fun handleFormAction(action: OrderAction, state: FormState) {
		if (action is DepartureFromLocationAction) {
			analytics.trackDepartureChanged(state.copy(departure = action.address))
		} else if (action is DepartureAction) {
			analytics.trackDepartureChanged(state.copy(departure = action.address))
		} else if (action is EditPickup) {
			analytics.trackPickupEdit(state)
		} else if (action is SelectDepartureAction) {
			analytics.trackSelectDeparture(state)
		} else if (action is DestinationChangedAction) {
			analytics.trackDestinationChanged(state.copy(destinationList = action.updatedDestinations))
		}
	}

	private fun handleJsonPayload(orderResult: OrderResult, state: FormState) {
		// Only a Detailed result's orderString is parsed. Any other result, invalid JSON, a
		// missing "id" key or a non-string id all give a null id, which is still tracked.
		val id = runCatching {
			JSONObject(((orderResult as? OrderResult.Detailed)?.orderString ?: "")).get("id") as? String
		}.getOrNull()

		analytics.trackOrderResult(state, id)
	}
}
