/*
 * Form action carrying an entrance value, which may be null.
 */
package app.order.state

data class EntranceAction(val entrance: String?) : FormAction()
