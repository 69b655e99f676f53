package app.order.state

import app.common.pairWith
import io.reactivex.rxjava3.core.Observable as n_2
import app.store.Binder

class RouteWaypointEpic : Binder<OrderState, OrderAction> {

    private fun routeByType(actions: n_2<FormAction>, state: n_2<FormState>): n_2<FormAction> {
        return actions
            .ofType(RouteRequestAction::class.java)
            .pairWith(state)
            .flatMap {
                val (_, formState) = it

                val orderType = formState.orderType
                // Null selected ids become an empty list, so the panel action always gets a list.
                val selectedClassesIds = formState.selectedClassesIds.orEmpty()
                val classesPanel = orderType?.classesPanel

                // With no classes panel on the order type, this request produces no action.
                if (classesPanel != null) {
                    n_2.just(ShowClassesPanelAction(selectedClassesIds, classesPanel))
                } else {
                    n_2.empty()
                }
            }
    }

    private fun mapRouteActions(actions: n_2<FormAction>): n_2<FormAction> {
        return actions
            .ofType(ChangeOrderTypeAction::class.java)
            .map {
                val orderType = it.type
                val classesPanel = orderType.classesPanel
                // Null when there is no panel or no class list, otherwise the selected ids,
                // possibly empty.
                val selectedClassesIds = classesPanel?.classes?.filter { it.selected }?.map { it.id.toString() }

                ClassesSelectionAction(selectedClassesIds)
            }
    }

    override fun bind(actions: n_2<FormAction>, state: n_2<FormState>): n_2<FormAction> {
        // Both mappings share one action stream; only route requests read state.
        return n_2.merge(routeByType(actions, state), mapRouteActions(actions))
    }
}
