package app.di.order

import app.order.PelleTixOptions
import java.math.BigDecimal

/**
 * UI command that pairs a price with its PelleTixOptions.
 */
class PelleTixEvent(
    val price: BigDecimal,
    val pelleTixOptions: PelleTixOptions
) : UiCommand()
