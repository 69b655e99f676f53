package app.order.state

/** Sent right after ConfirmClickedAction, once the confirmation is recorded. */
object ConfirmCompletedAction : OrderAction()
