/*
 * Copies a ReasonData into a Reason field by field, replacing a null text with an empty string.
 */
package app.analytics.mapper

import com.obsazo.taxi.rides.core.data.data.Reason
import com.obsazo.taxi.rides.core.data.data.ReasonData

object ReasonMapper {
    fun toReason(data: ReasonData): Reason = Reason(
        id = data.id,
        text = data.text ?: "",
        parentId = data.parentId,
        type = data.type,
        orderRepeat = data.orderRepeat
    )
}
