package app.mapper

import app.driver.model.GetTenders
import app.driver.model.Tender
import com.obsazo.taxi.rides.core.datasource.data.GetTendersResponse
import com.obsazo.taxi.rides.core.datasource.data.TenderResponse

/**
 * Маппер тендеров. Превращает [GetTendersResponse] в [GetTenders].
 */
object TenderMapper {

    /**
     * Превращает [TenderResponse] в [Tender].
     *
     * @param data ответ бэкенда по одному тендеру.
     * @return [Tender] с нормализованными полями.
     */
    fun mapTender(data: TenderResponse): Tender {
        // A missing id or timeout becomes 0, so 0 cannot be told apart from a missing value. Price
        // is passed through unchanged.
        return Tender(
            id = data.id ?: 0L,
            etag = data.etag.orEmpty(),
            status = data.status.orEmpty(),
            price = data.price,
            expireAt = data.expireTime.orEmpty(),
            timeout = data.timeout ?: 0,
        )
    }

    /**
     * Превращает [GetTendersResponse] в [GetTenders] со вложенными [Tender] и сырыми заказами (`JsonObject`).
     *
     * @param data ответ бэкенда на запрос списка тендеров.
     * @return [GetTenders] с листом тендеров, сырыми заказами и интервалом.
     */
    internal fun mapTenders(data: GetTendersResponse): GetTenders {
        // A missing total or limit becomes 0. The interval is passed through, null included.
        return GetTenders(
            total = data.total ?: 0,
            limit = data.limit ?: 0,
            title = data.text?.title.orEmpty(),
            subtitle = data.text?.subtitle.orEmpty(),
            tenders = data.items?.mapNotNull { item -> item.tender?.let { mapTender(it) } } ?: emptyList(),
            orders = data.items?.mapNotNull { it.order?.toString() } ?: emptyList(),
            interval = data.interval,
        )
    }
}
