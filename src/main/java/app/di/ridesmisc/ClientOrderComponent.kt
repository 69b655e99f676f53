package app.di.ridesmisc

import app.coroutines.RequestExecutor
import com.obsazo.taxi.rides.core.data.UserProfileStore
import orders.UtilityProxy

/**
 * The passenger's marketing-push setting: read from the stored profile, changed on the server
 * first and stored only once the server has taken it.
 */
class ClientOrderComponent(
    private val user: UserProfileStore,
    private val networkCallExecutor: RequestExecutor,
    private val utilityProxy: UtilityProxy
) {
    fun isMarketingPushEnabled(): Boolean = user.isMarketingPushEnabled()

    suspend fun setMarketingPushEnabled(enabled: Boolean) {
        networkCallExecutor.execute { utilityProxy.setMarketingPushEnabled(enabled) }
        user.setMarketingPushEnabled(enabled)
    }
}
