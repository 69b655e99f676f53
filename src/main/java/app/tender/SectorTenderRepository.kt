/*
 * Thin wrapper over the ActualOrdersTenderCache singleton for tenders keyed by sector name and for
 * outgoing offers.
 */
package app.tender

import android.content.Context
import cache.ActualOrdersTenderCache
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.core.data.data.TenderData

class SectorTenderRepository(
        context: Context
) {

    /**
     * May be null, in which case saves do nothing and lookups return null.
     */
    private val storage = ActualOrdersTenderCache.getInstance(context)

    fun findTenderBySector(sectorName: String): TenderData? = storage?.getActualTender(sectorName)

    fun saveOffer(offerData: OfferData) {
        storage?.saveOutgoingOffer(offerData)
    }

    fun storeTender(data: TenderData?, sectorName: String) {
        storage?.saveTender(data, sectorName)
    }
}
