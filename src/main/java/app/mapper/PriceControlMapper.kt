/*
 * Converts a price control response into min and max price values with their texts.
 */
package app.mapper

import app.driver.model.PriceControl
import com.obsazo.taxi.rides.core.datasource.data.PriceControlResponse
import java.math.BigDecimal

object PriceControlMapper {

    fun map(data: PriceControlResponse): PriceControl {
        val minPriceData = data.minPrice
        // A missing min block, or a missing value inside it, gives BigDecimal.ZERO; a missing text
        // gives empty. The max block below follows the same rule.
        val minPriceValue = minPriceData?.value ?: BigDecimal.ZERO
        val minPriceText = minPriceData?.text ?: ""

        val maxPriceData = data.maxPrice
        val maxPriceValue = maxPriceData?.value ?: BigDecimal.ZERO
        val maxPriceText = maxPriceData?.text ?: ""
        return PriceControl(minPriceValue, minPriceText, maxPriceValue, maxPriceText)
    }
}
