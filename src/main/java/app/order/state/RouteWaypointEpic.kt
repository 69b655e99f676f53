/*
 * Emits class-panel actions from form actions. A RouteRequestAction is paired with form state
 * through pairWith and yields ShowClassesPanelAction only when the state's order type has a
 * classes panel, otherwise nothing. A ChangeOrderTypeAction yields ClassesSelectionAction built
 * from the new type's panel. bind merges both streams.
 */
package app.order.state

import app.common.pairWith
import io.reactivex.rxjava3.core.Observable
import app.store.Binder

class RouteWaypointEpic : Binder<OrderState, OrderAction> {

    private fun routeByType(actions: Observable<FormAction>, state: Observable<FormState>): Observable<FormAction> {
        return actions
            .ofType(RouteRequestAction::class.java)
            .pairWith(state)
            .flatMap {
                val (_, formState) = it

                val orderType = formState.orderType
                // A null selection becomes an empty list, so ShowClassesPanelAction never receives
                // null ids.
                val selectedClassesIds = formState.selectedClassesIds.orEmpty()
                val classesPanel = orderType?.classesPanel

                if (classesPanel != null) {
                    Observable.just(ShowClassesPanelAction(selectedClassesIds, classesPanel))
                } else {
                    Observable.empty()
                }
            }
    }

    private fun mapRouteActions(actions: Observable<FormAction>): Observable<FormAction> {
        return actions
            .ofType(ChangeOrderTypeAction::class.java)
            .map {
                val orderType = it.type
                val classesPanel = orderType.classesPanel
                // This is null when the type has no panel; otherwise it holds the ids of selected
                // classes as strings, so classes 3 (selected) and 5 (not selected) give ["3"].
                val selectedClassesIds = classesPanel?.classes?.filter { it.selected }?.map { it.id.toString() }

                ClassesSelectionAction(selectedClassesIds)
            }
    }

    override fun bind(actions: Observable<FormAction>, state: Observable<FormState>): Observable<FormAction> {
        return Observable.merge(routeByType(actions, state), mapRouteActions(actions))
    }
}
