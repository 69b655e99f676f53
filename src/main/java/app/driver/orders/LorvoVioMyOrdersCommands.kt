package app.driver.orders

/**
 * Loading of the driver's orders has ended: the list leaves its loading state.
 */
object InitialStateCommand : ChainThrottler()

/**
 * Shows or hides the price control, which stands in for the list when a first load fails.
 */
data class PriceControl(val isVisible: Boolean) : ChainThrottler()

/**
 * Shows the empty state when the driver has no orders to list.
 */
data class EmptyStateVisibility(val isVisible: Boolean) : ChainThrottler()
