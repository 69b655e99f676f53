/*
 * An order action that carries the selected group name and the selected name of a fixed landing
 * point.
 */
package app.order.state

data class OnFixedLandingPointNameSelectedAction(val selectedGroupName: String, val selectedName: String) : OrderAction()
