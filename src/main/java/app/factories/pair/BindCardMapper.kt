/*
 * Converts a bind-card response to BindCardData, using an empty string when merchantUrl is null.
 */
package app.factories.pair

import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.bindcard.BindCardResponse
import order.type.BindCardData

object BindCardMapper {

    fun BindCardResponse.toBindCard(): BindCardData {
        return BindCardData(merchantUrl ?: "")
    }
}
