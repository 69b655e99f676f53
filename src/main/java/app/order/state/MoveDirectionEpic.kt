/*
 * Maps map and departure events onto pin drag directions, emitted as SetPinStateAction values.
 * Three independent streams are merged. Human drags raise the pin. Departure selections and human
 * map-move ends lower or settle it, depending on whether a landing point exists.
 */
package app.order.state

import app.common.withLatest
import app.pin.DragDirection
import app.store.Binder
import io.reactivex.rxjava3.core.Observable

class MoveDirectionEpic : Binder<OrderState, OrderAction> {

    override fun bind(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        return Observable.mergeArray(
            createUpActions(actions),
            createSettleActions(actions, state),
            createDownOrSettleActions(actions)
        )
    }

    /**
     * Only drags flagged byHuman raise the pin, and every such drag emits UP.
     */
    private fun createUpActions(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(MapDragEvent::class.java)
            .filter { it.byHuman }
            .map { SetPinStateAction(DragDirection.UP) }
    }

    private fun createDownOrSettleActions(actions: Observable<OrderAction>): Observable<OrderAction> {
        return actions.ofType(DepartureFromLocationAction::class.java)
            .map {
                // The address's own landing point decides: none gives DOWN, any gives SETTLE.
                SetPinStateAction(
                    if (it.address.associatedLandingPoint == null) DragDirection.DOWN else DragDirection.SETTLE
                )
            }
    }

    private fun createSettleActions(actions: Observable<OrderAction>, state: Observable<OrderState>): Observable<OrderAction> {
        return actions.ofType(OnMapMoveEndAction::class.java)
            .filter { it.byHuman }
            .withLatest(state)
            .map {
                // Here the state's selected landing point decides, not the event, so the result
                // follows the latest state paired by withLatest.
                SetPinStateAction(
                    if (it.second.selectedLandingPoint == null)
                        DragDirection.DOWN
                    else
                        DragDirection.SETTLE)
            }
    }
}
