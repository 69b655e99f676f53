package orders

import app.driver.model.UserNotifyParams
import app.driverorder.convert.UserNotifier

/** The passenger's notification settings on the server. */
interface UtilityProxy {
    suspend fun setMarketingPushEnabled(enabled: Boolean)
}

/** Sends the settings through the profile API's notify-settings call. */
class UserNotifierProxy(private val userNotifier: UserNotifier) : UtilityProxy {
    override suspend fun setMarketingPushEnabled(enabled: Boolean) {
        userNotifier.updateNotifySettings(UserNotifyParams(marketingPushAllow = enabled), true)
    }
}
