/*
 * Turns each SelectOrderAction or CreateOrderAction into a RetryAction when the latest order state
 * holds a non-courier order type.
 */
package app.order.state

import app.common.withLatest
import app.order.state.OrderBinder as Binder
import io.reactivex.rxjava3.core.Observable

class AddOrderFinishEpic : Binder {

    override fun bind(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        return actions
            .filter { it is SelectOrderAction || it is CreateOrderAction }
            .withLatest(state)
            .filter { it.second.orderType?.isCourier == false}
            .map { RetryAction }
    }
}
