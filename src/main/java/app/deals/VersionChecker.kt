/*
 * Decides whether to show a soft-update screen by comparing the version parsed from
 * deviceInfo.osVersion with the configured soft-update version. It returns params only when the
 * configured version is newer and the stored last-check time is more than 24 hours old; otherwise
 * it returns null.
 */
package app.deals

import app.update.UpdateScreenParams
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.AppConfiguration
import app.updatetype.UpdateType

class VersionChecker(private val deviceInfo: DeviceInfo, private val appConfiguration: AppConfiguration) {
    fun checkUpdate(): UpdateScreenParams? {
        val versionInteger = VersionParser(deviceInfo.osVersion).parseVersion()
        val currentVersion = VersionData(versionInteger)
        // A missing server version parses to an empty list, which is never newer, so nothing is
        // shown.
        val versionServerInteger = VersionParser(appConfiguration.getSoftUpdateVersion().orEmpty()).parseVersion()
        val currentVersionServer = VersionData(versionServerInteger)
        if (currentVersionServer.isNewerThan(currentVersion)) {
            val lastDateUpdateCheck = appConfiguration.getLastCheckTimeSoftStableVersion()
            // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day before now.
            val dateWithMinimum24Hours = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
            // A check stored within the last day suppresses the screen.
            if (lastDateUpdateCheck >= dateWithMinimum24Hours) return null
            return UpdateScreenParams(
                type = UpdateType.SOFT,
                currentVersion = deviceInfo.getAppVersionName(),
                softUpdateVersion = appConfiguration.getSoftUpdateVersion().orEmpty()
            )
        } else {
            return null
        }
    }
}
