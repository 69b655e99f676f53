package app.order.state

import app.address.model.LandingPoint

/** The pin settled on this landing point. */
data class PinLocationAction(val landingPoint: LandingPoint) : OrderAction()
