package app.order.state

import app.geo.LocationAccuracy

/** The map asks for a location of at least this accuracy. */
data class LocationAccuracyRequestedAction(val accuracy: LocationAccuracy) : OrderAction()
