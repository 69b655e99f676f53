package app.order.state

import app.order.MapEta

/** An active ETA of the nearest driver to the pin (inactive ones are not sent). */
data class EtaChangedAction(val eta: MapEta) : OrderAction()
