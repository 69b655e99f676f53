package app.order.state

/** Asks for the add-card panel (shown when no card is bound and one can be added). */
object RequestCardOnboardingAction : OrderAction()
