/*
 * Turns an AddOfferResponse into the AddOffer domain model, replacing each null text field with an
 * empty string.
 */
package app.mapper

import app.driver.model.AddOffer
import com.obsazo.taxi.rides.core.datasource.data.AddOfferResponse

object AddOfferMapper {
    fun AddOfferResponse.toDomain() = AddOffer(
        status = status.orEmpty(),
        text = text.orEmpty(),
        helpUrl = helpUrl.orEmpty(),
        cabinetUrl = cabinetUrl.orEmpty()
    )
}
