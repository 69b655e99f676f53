/*
 * Converts the user notification response, replacing null item entries with 0 and a missing list
 * with an empty one.
 */
package app.mapper

import app.driver.model.AppearOnTop
import app.driver.model.UserNotify
import com.obsazo.taxi.rides.core.datasource.data.UserNotifyResponse

/** Маппер уведомлений пользователя. */
object UserNotifyMapper {

    /** Превращает [UserNotifyResponse] в [UserNotify]. */
    fun mapUserNotify(response: UserNotifyResponse): UserNotify {
        return UserNotify(
            items = response.items?.map { it ?: 0 } ?: emptyList(),
            appearOnTop = response.appearOnTop?.let {
                // A missing required flag counts as false; with no appearOnTop block the result
                // stays null.
                AppearOnTop(isRequired = it.required ?: false, title = it.title.orEmpty())
            },
        )
    }
}
