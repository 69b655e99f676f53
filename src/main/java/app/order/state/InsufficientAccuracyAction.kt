package app.order.state

import app.geo.LocationAccuracy

/** The location settings don't give the accuracy the departure needs. */
data class InsufficientAccuracyAction(val requiredAccuracy: LocationAccuracy) : OrderAction()
