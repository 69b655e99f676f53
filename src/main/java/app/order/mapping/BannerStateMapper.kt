/*
 * Chooses the inline alert shown for the average taxi price from an OrderState. A non-blank price
 * text wins even when the error or loading flag is also set; after that comes error, then loading,
 * and otherwise the alert is hidden. The error alert's retry button dispatches BannerAction to the
 * store passed in.
 */
package app.order.mapping

import app.ride.api.ResourceProvider
import app.di.order.InlineAlertState
import app.order.state.BannerAction
import app.order.state.OrderState
import app.result.StringRes
import app.order.state.OrderStore as Store

class BannerStateMapper(
    private val resourceManager: ResourceProvider
) {

    fun toBannerState(state: OrderState, store: Store): InlineAlertState {
        return when {
            isDataValid(state) -> InlineAlertState.Success(state.averageTaxiPrice?.text.orEmpty())
            state.isAverageTaxiPriceError -> priceErrorState(store)
            state.isAverageTaxiPriceLoading -> priceLoadingState()
            else -> noError()
        }
    }

    private fun isDataValid(state: OrderState): Boolean {
        // Текст средней цены задан и не пустой.
        return !state.averageTaxiPrice?.text.isNullOrBlank()
    }

    private fun priceErrorState(store: Store): InlineAlertState.Error {
        val message = resourceManager.getString(StringRes.priceErrorMessage)
        val actionText = resourceManager.getString(StringRes.retryLabel)
        // Both strings are resolved when the state is mapped; the lambda keeps the store and
        // dispatches only when tapped.
        return InlineAlertState.Error(
            message = message,
            actionText = actionText,
            action = { store.dispatch(BannerAction) }
        )
    }

    private fun priceLoadingState(): InlineAlertState = InlineAlertState.Loading

    private fun noError(): InlineAlertState = InlineAlertState.Hidden
}
