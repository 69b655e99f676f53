/*
 * Converts a price point response into app form, giving a missing price as BigDecimal.ZERO and
 * missing texts as empty.
 */
package app.mapper

import app.driver.model.PricePoint
import com.obsazo.taxi.rides.core.datasource.data.PricePointResponse
import java.math.BigDecimal

object PricePointMapper {

    fun map(data: PricePointResponse): PricePoint {
        val price = data.price ?: BigDecimal.ZERO
        val text = data.text ?: ""
        val title = data.title ?: ""
        return PricePoint(price, text, title)
    }
}
