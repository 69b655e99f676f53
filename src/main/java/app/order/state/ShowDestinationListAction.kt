/*
 * Form action carrying a list of untyped, nullable destinations and an enabled flag.
 */
package app.order.state

class ShowDestinationListAction(
    val destinationList: List<Any?>,
    val isEnabled: Boolean,
) : FormAction()
