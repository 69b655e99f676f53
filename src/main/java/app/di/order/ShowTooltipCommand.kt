package app.di.order

import app.order.RideItem

/**
 * Asks the order form to show the tooltip of one item (TooltipPresenter anchors it on the item's view).
 */
class ShowTooltipCommand(val rideItem: RideItem) : UiCommand()
