package app.order.state

/**
 * An action of the order form's store: what the user did or what a side effect produced. The
 * binders and epics read the actions and the form state and emit new actions.
 */
abstract class OrderAction

/**
 * The form's actions stand under this name as well.
 */
typealias FormAction = OrderAction

/**
 * Emitted where a stream must yield an action but nothing is to be done.
 */
object NoOpAction : OrderAction()

/**
 * Emitted in place of an action that has no content (such as a blank departure).
 */
object EmptyAction : OrderAction()
