/*
 * Reports mobile services availability by querying Google Play services on first use and caching
 * the result. checkAvailability turns the connection result into a MobileServicesInfo: a Google
 * result, a fixed Huawei "missing" result and a preferred vendor. isEnabled reads that cached
 * config and, when the prioritized result is a user-resolvable Google error, shows Google's error
 * dialog on the current activity.
 */
package app.location

import android.app.Activity
import android.content.Context
import app.auth.SettingsProvider
import app.services.AvailabilityStatus
import app.services.GoogleServicesCheckResult
import app.services.HuaweiServicesCheckResult
import app.services.MobileServicesInfo
import app.services.MobileServicesVendor
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

class PlayServicesChecker(
    private val context: Context,
    private val currentActivityProvider: () -> Activity?
) : SettingsProvider {

    /**
     * Set on the first getConfig call and never cleared, so this instance does not see later
     * changes in availability.
     */
    private var cachedAvailability: MobileServicesInfo? = null

    private fun checkAvailability(context: Context): MobileServicesInfo {
        val availability: Int =
            GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context)
        // Any connection code not listed, such as SERVICE_MISSING, maps to SERVICE_MISSING.
        val algStatus: AvailabilityStatus = when (availability) {
            ConnectionResult.SUCCESS -> AvailabilityStatus.SUCCESS
            ConnectionResult.SERVICE_INVALID -> AvailabilityStatus.SERVICE_INVALID
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                AvailabilityStatus.SERVICE_VERSION_UPDATE_REQUIRED
            }

            ConnectionResult.SERVICE_DISABLED -> {
                AvailabilityStatus.SERVICE_DISABLED
            }

            ConnectionResult.SERVICE_UPDATING -> {
                AvailabilityStatus.SERVICE_UPDATING
            }

            ConnectionResult.SERVICE_MISSING_PERMISSION -> {
                AvailabilityStatus.SERVICE_MISSING_PERMISSION
            }

            else -> AvailabilityStatus.SERVICE_MISSING
        }
        val isUserResolvable = GoogleApiAvailabilityLight.getInstance()
            .isUserResolvableError(availability)
        val googleServCheckResult =
            GoogleServicesCheckResult(
                state = algStatus,
                connectionResult = availability,
                isUserResolvableError = isUserResolvable
            )

        // Huawei services are always reported as missing, with connection result -1 and not
        // user-resolvable.
        val huwCheckResult =
            HuaweiServicesCheckResult(
                state = AvailabilityStatus.SERVICE_MISSING,
                connectionResult = -1,
                isUserResolvableError = false
            )
        // SUCCESS, SERVICE_UPDATING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_MISSING_PERMISSION
        // and SERVICE_DISABLED all map to GOOGLE; SERVICE_INVALID and SERVICE_MISSING map to
        // UNKNOWN.
        val priorityServices = when (algStatus) {
            AvailabilityStatus.SUCCESS,
            AvailabilityStatus.SERVICE_UPDATING,
            AvailabilityStatus.SERVICE_VERSION_UPDATE_REQUIRED,
            -> MobileServicesVendor.GOOGLE

            AvailabilityStatus.SERVICE_MISSING_PERMISSION,
            AvailabilityStatus.SERVICE_DISABLED,
            -> MobileServicesVendor.GOOGLE
            else -> MobileServicesVendor.UNKNOWN
        }
        return MobileServicesInfo(googleServCheckResult, huwCheckResult, priorityServices)
    }

    private fun showErrorDialog(errorCode: Int) {
        // requireNotNull throws IllegalArgumentException when there is no current activity.
        val googleAlgDialog = GoogleApiAvailability.getInstance().getErrorDialog(
            requireNotNull(currentActivityProvider()),
            errorCode,
            // request code of the error dialog
            9000
        )
        // The dialog cannot be dismissed with Back; if getErrorDialog returns null, nothing is
        // shown.
        googleAlgDialog?.setCancelable(false)
        googleAlgDialog?.show()
    }

    override fun getConfig(): MobileServicesInfo {
        // The first call performs the check; later calls return the cached object.
        return cachedAvailability ?: run {
            val availability: MobileServicesInfo = checkAvailability(context)
            // update cache
            cachedAvailability = availability
            availability
        }
    }

    /**
     * The && short-circuits, so the dialog appears only for a user-resolvable Google result.
     * SUCCESS is not a user-resolvable error, so a working device gets false and no dialog.
     */
    override fun isEnabled(): Boolean =
        with(getConfig().priorityCheckResult) {
            isUserResolvableError && when (name) {
                MobileServicesVendor.GOOGLE -> {
                    showErrorDialog(connectionResult)
                    true
                }

                else -> false
            }
        }

    private companion object

}
