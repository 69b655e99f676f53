/*
 * An order action that carries the chosen class ids; the list itself may be null.
 */
package app.order.state

data class ClassesSelectionAction(val selectedClassesIds: List<String>?) : OrderAction()
