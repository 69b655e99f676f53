/*
 * Turns blop data from the order-form response into BlopMarker and BlopTexts values, replacing
 * every missing field with an empty or zero default so callers never handle nulls. mapBlop passes
 * the creation timestamp to formatTimeAgo, which asks ResourceProvider for a localized "just now"
 * or "minutes ago" label.
 */
package app.order.mapping

import app.blop.BlopMarker
import app.blop.BlopTexts
import app.common.DateConstants
import app.common.emptyString
import logging.Logger as Logger2
import app.order.MarkerAction
import app.ride.api.ResourceProvider
import app.result.PluralRes
import app.result.StringRes
import com.obsazo.taxi.rides.city.passenger.order_form.data.entity.BlopData
import com.obsazo.taxi.rides.city.passenger.order_form.data.response.GetBlopsResponse
import com.obsazo.taxi.rides.core.data.data.Location
import java.util.Date

object BlopMapper {
    /**
     * Returns an empty string when parsing yields null or throws; a timestamp in the future gives
     * a negative difference and so also reads as just now.
     */
    private fun formatTimeAgo(dateTimeString: String, resourceManagerApi: ResourceProvider): String {
        return try {
            val date = DateConstants.getUtcFormat().parse(dateTimeString) ?: return String.emptyString()
            val now = Date()
            val difference = now.time - date.time

            // Whole seconds elapsed since the blop was created
            val min = difference / 1000

            if (min <= 60) {
                resourceManagerApi.getString(StringRes.blopJustNow)
            } else {
                // Seconds become whole minutes by truncation: 150 s gives 2, and 2 is passed both
                // as the plural quantity and as the format argument.
                val amount = (min / 60).toInt()
                resourceManagerApi.getPluralString(PluralRes.minutesAgo, amount, amount).orEmpty()
            }
        } catch (ex: Exception) {
            Logger2.d(ex)
            String.emptyString()
        }
    }

    /**
     * A null data yields id 0, empty text, location 0.0/0.0, not self and an empty time label; a
     * null createdAt also gives an empty label, and every marker is tagged CREATE.
     */
    fun mapBlop(data: BlopData?, resourceManagerApi: ResourceProvider): BlopMarker {
        return BlopMarker(
            id = data?.id ?: 0,
            text = data?.text ?: "",
            location = Location(
                latitude = data?.latitude ?: 0.0,
                longitude = data?.longitude ?: 0.0
            ),
            self = data?.self ?: false,
            timeText = data?.createdAt?.let { formatTimeAgo(it, resourceManagerApi) } ?: String.emptyString(),
            action = MarkerAction.CREATE
        )
    }

    fun mapTexts(response: GetBlopsResponse.TextsResponse?): BlopTexts {
        return BlopTexts(
            createBlop = response?.createBlop ?: "",
            createDialogTitle = response?.createDialogTitle ?: "",
            createDialogPlaceholder = response?.createDialogPlaceholder ?: ""
        )
    }

}
