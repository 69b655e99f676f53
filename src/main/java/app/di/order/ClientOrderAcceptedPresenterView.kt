package app.di.order

import app.order.RideItem

/**
 * Shows or hides the order form's tooltip of one item (TooltipPresenter.applyVisibilityCommand).
 */
class ClientOrderAcceptedPresenterView(val rideItem: RideItem, val isVisible: Boolean) : UiCommand()
