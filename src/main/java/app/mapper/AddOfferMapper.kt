package app.mapper

import app.driver.model.AddOffer
import com.obsazo.taxi.rides.core.datasource.data.AddOfferResponse

object AddOfferMapper {
    fun AddOfferResponse.toDomain() = AddOffer(
        status = status.orEmpty(),
        title = text.orEmpty(),
        buttonName = helpUrl.orEmpty(),
        bidListUrl = cabinetUrl.orEmpty()
    )
}
