package app.wellevia

import java.math.BigDecimal

/**
 * The order as the driver's tender card offers it (LorvoVioOrderViewModelFactory builds it through
 * RideInteractor.Factory): the prices the driver may answer with besides the passenger's own.
 */
interface ClientOrderComponent {
    fun priceOptions(): List<BigDecimal>
}
