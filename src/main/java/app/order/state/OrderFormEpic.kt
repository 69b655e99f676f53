/*
 * Turns each AddOrderAction into an order request and maps the server's reply to a follow-up
 * FormAction. Each action is paired with the latest OrderState, the state's payment method is
 * saved, and an Order is built from both. The order is sent through a coroutine-backed Single, and
 * the response goes to fillWelleVia before mapResponseToEffect picks the result action. Errors end
 * as FailureAction with an empty map, and every subscription first emits ResetAction.
 */
package app.order.state

import app.driver.model.OrderResult
import app.navigation.screens.RideRepository
import driver.tracking.FormInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import kotlinx.coroutines.rx3.rxSingle
import app.order.HighrateOption
import app.driver.model.HighrateOption as ServerHighrateOption
import app.order.HighrateOptions
import app.order.Order
import app.order.PelleTixOption as PriceProtectOption
import app.order.PelleTixOptions as PriceProtectOptions
import app.order.state.OrderBinder as Binder
import timber.log.Timber

/**
 * Serves as one binder of the order store: it reads the action and state streams and returns new
 * actions that are fed back in.
 */
class OrderFormEpic(
    private val interactor: FormInteractor,
    private val welleViaGateway: RideRepository
) : Binder {

    /**
     * withLatestFrom drops any AddOrderAction that arrives before the state stream has emitted
     * once. An error outside the inner Single, such as one thrown by savePaymentMethod, is logged
     * and turned into one FailureAction, after which onErrorReturnItem completes the stream, so
     * later actions are no longer handled.
     */
    override fun bind(actions: Observable<FormAction>, state: Observable<OrderState>): Observable<FormAction> {
        // Only AddOrderAction is handled; all other action types are ignored by this binder. The
        // additionalParams keys are turned into strings with toString, and a null map stays null
        // in the Order.
        return actions.ofType(AddOrderAction::class.java)
            .withLatestFrom(state, BiFunction { action: AddOrderAction, currentState: OrderState ->
                action to currentState
            }).doOnNext { (_, currentState) ->
                interactor.savePaymentMethod(currentState.paymentType)
            }
            .flatMapSingle { (action, currentState) ->
                val order = Order(
                    currentState.orderType?.id,
                    currentState.departure,
                    currentState.destinationList,
                    action.price,
                    currentState.price,
                    currentState.averageTaxiPrice,
                    currentState.currencyCode,
                    currentState.entrance,
                    currentState.commentText,
                    currentState.orderTypeInfo,
                    currentState.paymentType,
                    currentState.options,
                    currentState.recipientPhoneText,
                    currentState.orderDoorToDoor,
                    currentState.selectedClassesIds,
                    action.additionalParams?.entries?.associate { it.key.toString() to it.value },
                    currentState.isAutobidEnabled,
                    currentState.isAutobidChecked,
                    currentState.isDiscountInfoShowed,
                )
                // A failed request becomes FailureAction inside the inner Single, so the
                // outer stream keeps handling later actions. flatMapSingle does not wait for one
                // request to finish before starting the next.
                rxSingle { interactor.addOrder(order) }
                    .map { response ->
                        welleViaGateway.fillWelleVia(
                            response,
                            currentState.rushHour,
                            currentState.averageTaxiPrice,
                            currentState.orderType?.id,
                            currentState.isAutobidEnabled && currentState.isAutobidChecked,
                            currentState.isDiscountInfoShowed
                        )

                        // fillWelleVia runs for every response kind before it is mapped,
                        // including declined and failed results.
                        mapResponseToEffect(response, currentState)
                    }
                    .doOnError(Timber::e)
                    .onErrorReturnItem(FailureAction(emptyMap<String, String>()))
            }
            .doOnError(Timber::e)
            .onErrorReturnItem(FailureAction(emptyMap<String, String>()))
            .startWithItem(ResetAction)
    }

    /**
     * Picks one action per result type: WithHighrate, WithDetails, WithParams and ClientVerified
     * each have a case, and any other OrderResult gives EmptyAction.
     */
    private fun mapResponseToEffect(
        response: OrderResult,
        state: OrderState
    ): FormAction {
        return when (response) {
            is OrderResult.WithHighrate -> {
                // WithHighrate is reported as a failed add that carries the order string, label
                // and highrate data.
                AddOrderFailAction(response.orderString, response.label, response.highrate)
            }

            is OrderResult.WithDetails -> {
                // Highrate data takes precedence over pelleTix when both are present, and
                // EmptyAction results when neither is. Only options of the server HighrateOption
                // type are kept, and each one's params are copied into a new map.
                response.highrate?.let {
                    HighrateOptionsAction(
                        HighrateOptions(
                            it.title, it.text,
                            it.options.filterIsInstance<ServerHighrateOption>().map { option -> HighrateOption(option.text, option.params.mapValues { p -> p.value }) }
                        )
                    )
                } ?: response.pelleTix?.let {
                    // The current form price goes with the options; if it is null, the non-null
                    // assertion throws inside map, and the inner onErrorReturnItem turns that into
                    // FailureAction with an empty map.
                    PelleTixOptionsAction(
                        state.price!!,
                        PriceProtectOptions(
                            it.title,
                            it.text,
                            it.options.map { option ->
                                PriceProtectOption(option.text, option.isPriceChanger, option.params)
                            },
                            it.cancelButtonText
                        )
                    )
                } ?: EmptyAction
            }

            is OrderResult.WithParams -> {
                // WithParams carries the server's parameters into FailureAction instead of the
                // empty map used for thrown errors.
                FailureAction(response.params)
            }

            is OrderResult.ClientVerified -> {
                // Passes the result's clientVerify data through unchanged.
                ClientVerifyAction(response.clientVerify)
            }

            else -> {
                EmptyAction
            }
        }
    }
}
