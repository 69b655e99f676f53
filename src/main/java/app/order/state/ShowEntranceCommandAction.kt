/*
 * Form action with an entrance string and a flag for whether it is required.
 */
package app.order.state

data class ShowEntranceCommandAction(
    val entrance: String,
    val isRequired: Boolean
) : FormAction()
