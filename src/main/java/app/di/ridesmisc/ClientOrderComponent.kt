package app.di.ridesmisc

import app.coroutines.RequestExecutor
import app.driver.model.UserNotifyParams
import app.driverorder.convert.UserNotifier
import com.obsazo.taxi.rides.core.data.UserProfileStore

/**
 * The passenger notification screen's data side: reads the stored marketing push flag and changes
 * it on the server first, saving it locally only once the server has accepted it.
 */
class ClientOrderComponent(
    private val user: UserProfileStore,
    private val networkCallExecutor: RequestExecutor,
    private val userRepository: UserNotifier
) {
    fun isMarketingPushEnabled(): Boolean = user.isMarketingPushEnabled()

    suspend fun setMarketingPushEnabled(isEnabled: Boolean) {
        networkCallExecutor.execute {
            userRepository.updateNotifySettings(UserNotifyParams(marketingPushAllow = isEnabled), checkConnectionOnError = true)
        }
        user.setMarketingPushEnabled(isEnabled)
    }
}
