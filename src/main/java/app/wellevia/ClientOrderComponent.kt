package app.wellevia

import java.math.BigDecimal

/**
 * The order as the driver's tender card offers it (LorvoVioOrderViewModelFactory builds it through
 * RideInteractor.Factory): the prices the driver may answer with besides the passenger's own, and
 * whether they may name their own (the sector allows it and the order doesn't forbid it).
 */
interface ClientOrderComponent {
    fun priceOptions(): List<BigDecimal>
    fun isOwnPriceAllowed(): Boolean
}
