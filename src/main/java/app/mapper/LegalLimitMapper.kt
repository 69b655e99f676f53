/*
 * Converts a legal limit response into app form: order counts default to 0 and texts default to
 * empty.
 */
package app.mapper

import app.driver.model.LegalLimit
import com.obsazo.taxi.rides.core.datasource.data.LegalLimitResponse

object LegalLimitMapper {

    fun map(response: LegalLimitResponse): LegalLimit {
        val orderCountLimit = response.orderCountLimit ?: 0
        val orderCount = response.orderCount ?: 0
        val title = response.title ?: ""
        val text = response.text ?: ""
        // description is a nested object; when it is missing, its text becomes empty.
        val descriptionText = response.description?.text ?: ""
        // bottomText is a nested object; if it is missing, both its text and its url become empty.
        val bottomText = response.bottomText?.text ?: ""
        val bottomTextUrl = response.bottomText?.url ?: ""

        return LegalLimit(
            orderCountLimit,
            orderCount,
            title,
            text,
            descriptionText,
            bottomText,
            bottomTextUrl
        )
    }
}
