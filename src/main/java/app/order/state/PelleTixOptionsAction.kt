/*
 * Carries a non-null BigDecimal price together with a PelleTixOptions value.
 */
package app.order.state

import app.order.PelleTixOptions
import java.math.BigDecimal

data class PelleTixOptionsAction(val price: BigDecimal, val pelleTixOptions: PelleTixOptions) :
        OrderAction()
