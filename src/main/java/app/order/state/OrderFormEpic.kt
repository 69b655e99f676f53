package app.order.state

import app.driver.model.OrderResult
import dialog.DialogParams
import app.navigation.screens.RideRepository
import driver.tracking.FormInteractor
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.rx2.rxSingle
import model.HighrateOption
import model.HighrateOptions
import app.order.Order
import model.PriceProtectOption
import model.PriceProtectOptions
import app.store.Binder
import timber.log.Timber

/**
 * Turns AddOrderAction into an order request and maps the server result to a single follow-up
 * action.
 */
internal class OrderFormEpic(
    private val interactor: FormInteractor,
    private val welleViaGateway: RideRepository
) : Binder {

    override fun bind(actions: Observable<FormAction>, state: Observable<OrderState>): Observable<FormAction> {
        // Each action is paired with the latest state. Actions that arrive before any state is
        // emitted are dropped. The payment method is saved before the request, so it stays saved
        // even if the request fails. ResetAction is emitted first on subscription.
        return actions.ofType(AddOrderAction::class.java)
            .withLatestFrom(state, BiFunction { action: AddOrderAction, currentState: OrderState ->
                action to currentState
            }).doOnNext { (_, currentState) ->
                interactor.savePaymentMethod(currentState.paymentMethod)
            }
            .flatMapSingle { (action, currentState) ->
                val order = Order(
                    currentState.orderType?.id,
                    currentState.isDoorToDoor,
                    currentState.isMapSnapshotReady,
                    action.tariff,
                    currentState.price,
                    currentState.addresses,
                    currentState.tariffId,
                    currentState.tariffClassName,
                    currentState.options,
                    currentState.orderTimestamp,
                    currentState.paymentMethod,
                    currentState.phone,
                    currentState.isOver,
                    currentState.proxyPhone,
                    currentState.picker,
                    action.mapParams,
                    currentState.hasRecipientName,
                    currentState.hasRecipientPhone,
                    currentState.buildTicket(),
                )
                // A failed request becomes AddOrderFailAction inside the inner Single, so the
                // outer stream keeps handling later actions. flatMapSingle does not wait for one
                // request to finish before starting the next.
                rxSingle { interactor.addOrder(order) }
                    .map { response ->
                        welleViaGateway.fillWelleVia(
                            response,
                            currentState.isWelleVia,
                            currentState.addresses,
                            currentState.orderType?.id,
                            currentState.hasRecipientName && currentState.hasRecipientPhone,
                            currentState.selectedClasses(action.tariff)
                        )

                        // fillWelleVia runs for every response kind before it is mapped,
                        // including declined and failed results.
                        mapResponseToEffect(response, currentState)
                    }
                    .doOnError(Timber::e)
                    .onErrorReturnItem(AddOrderFailAction)
            }
            .doOnError(Timber::e)
            .onErrorReturnItem(AddOrderFailAction)
            .startWith(ResetAction)
    }

    private fun mapResponseToEffect(
        response: OrderResult,
        state: OrderState
    ): FormAction {
        return when (response) {
            is OrderResult.WithHighrate -> {
                ShowHighrateAction(response)
            }

            is OrderResult.WithDetails -> {
                // Highrate options take precedence. Price-protect options are used only when
                // highrate is null, and EmptyAction is used when both are null.
                response.highrate?.let {
                    HighrateOptionsAction(
                        HighrateOptions(
                            it.title, it.message,
                            it.options?.map { option -> HighrateOption(option.id, option.params) }.orEmpty()
                        )
                    )
                } ?: response.pelleTix?.let {
                    PelleTixOptionsAction(
                        state.price!!,
                        PriceProtectOptions(
                            it.title,
                            it.message,
                            it.options?.map { option ->
                                PriceProtectOption(option.id, option.isSelected, option.params)
                            }.orEmpty(),
                            it.buttonText
                        )
                    )
                } ?: EmptyAction
            }

            is OrderResult.WithParams -> {
                FailureAction(response.title, response.message, response.reason)
            }

            is OrderResult.WithDialog -> {
                ShowDialogAction(
                    DialogParams(
                        response.dialog.title,
                        response.dialog.message,
                        response.dialog.positiveText,
                        response.dialog.negativeText
                    )
                )
            }

            is OrderResult.Declined -> {
                DeclinedAction
            }

            is OrderResult.WithValidationErrors -> {
                ShowValidationErrorsAction(response.errors)
            }

            else -> {
                EmptyAction
            }
        }
    }
}
