package app.order.state

import app.address.model.LandingPoint

/** The passenger picks this landing point of the departure. */
data class SelectLandingPointAction(val landingPoint: LandingPoint) : OrderAction()
