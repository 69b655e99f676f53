package pricechange

import app.factories.single.PriceChangeParams
import app.util2.DefaultCurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import javax.inject.Inject

/**
 * Builds the price-change dialog's input rules for an order: its currency symbol and where it
 * stands (as the formatter places it), and decimals only where the currency has a fraction part.
 */
class ParamsMapper @Inject constructor(private val currencyFormatter: DefaultCurrencyFormatter) {

    fun map(order: OrdersData): PriceChangeParams {
        val code = order.currencyCode.orEmpty()
        val symbol = currencyFormatter.getCurrencySymbol(code)
        val sample = currencyFormatter.formatPriceWithSymbol(java.math.BigDecimal.ONE, order.currencyCode)
        val decimals = if (currencyFormatter.isCurrencySupported(code)) currencyFormatter.hasFractionPart()
            else runCatching { java.util.Currency.getInstance(code).defaultFractionDigits > 0 }
                .getOrElse { currencyFormatter.hasFractionPart() }
        return PriceChangeParams(symbol, sample.startsWith(symbol), decimals, 7, if (decimals) 2 else 0)
    }
}
