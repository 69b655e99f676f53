/*
 * Action that carries the selected class ids and the classes panel.
 */
package app.order.state

import app.order.OrderTypeClassesPanel

data class ShowClassesPanelAction(
    val selectedClassesIds: List<String>,
    val classesPanel: OrderTypeClassesPanel,
) : OrderAction()
