/*
 * Reads and writes the share-dialog counter in preferences and builds invite texts from the client
 * appcity sector config. getShareTextObservable reads the share text once, synchronously, when it
 * is called, and appends each generated invite link after a space.
 */
package app.invite

import app.analytics.events.InviteLinkProvider
import app.common.emptyString
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData
import io.reactivex.rxjava3.core.Single

class AppsFlyerInviteRepository(
    private val preferences: AppPreferences,
    private val appStructure: AppStructureManager,
    private val appsflyerInviteGenerator: InviteLinkProvider,
) {


    fun getInviteCount(): Int {
        return preferences.shareDialogShowedCount
    }

    fun setInviteCount(count: Int) {
        preferences.setShareDialogShowedCount(count)
    }

    /**
     * Returns null when the sector is missing or is not ClientAppCitySectorData; callers then fall
     * back to an empty string.
     */
    private fun getAppCitySector(): ClientAppCitySectorData? {
        return appStructure.getSector("client", "appcity") as? ClientAppCitySectorData
    }

    fun getTriggerDialogText(): String {
        return getAppCitySector()?.config?.triggerDialogText ?: String.emptyString()
    }

    fun getShareTextObservable(): Single<String> {

        val shareText = getAppCitySector()?.config?.shareText ?: String.emptyString()

        // Example: share text "Join us" and link L give "Join us L"; with no config the result
        // starts with a space.
        return appsflyerInviteGenerator.createInviteLink().map { baseUrl ->
            shareText + " $baseUrl"
        }
    }
}
