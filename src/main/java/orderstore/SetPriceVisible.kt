package orderstore

import app.order.state.OrderAction

/** The price field is shown; [needSaveToSettings] keeps the choice. */
data class SetPriceVisible(val needSaveToSettings: Boolean) : OrderAction()
