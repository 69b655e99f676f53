package app.order.state

import app.order.MapEta

/** The pin shows the nearest driver's arrival time. */
data class MapEtaAction(val eta: MapEta) : OrderAction()
