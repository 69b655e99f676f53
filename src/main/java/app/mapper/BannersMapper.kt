/*
 * Maps banner items to BannerItem, parsing the height text and using 0 when it is missing or not
 * numeric.
 */
package app.mapper

import app.driver.model.BannerItem
import com.obsazo.taxi.rides.core.datasource.data.BannersResponse

object BannersMapper {
    fun BannersResponse.toDomain(): List<BannerItem> =
        items?.map { BannerItem(it.url.orEmpty(), it.height?.toIntOrNull() ?: 0) }.orEmpty()
}
