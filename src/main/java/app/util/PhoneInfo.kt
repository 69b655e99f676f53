/*
 * Reads country, SIM operator, default dialer and device identifiers from the telephony and
 * telecom system services. Country lookups prefer the network's ISO code and fall back to the
 * SIM's; each accepts only two-character codes and returns them lowercased. The telephony lookups
 * log and swallow exceptions, returning null, and reach the service through the application
 * context. The dialer lookups use the given context directly and have no try/catch, so their
 * exceptions reach the caller.
 */
package app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.PermissionChecker
import logging.Logger as Logger2
import java.util.Locale

object PhoneInfo {
    /**
     * The network lookup returns null or a two-letter code, so the SIM fallback runs whenever the
     * network gives nothing usable.
     */
    fun getCountryCode(context: Context): String? {
        return try {
            val countryCodeNet = getNetworkCountryCode(context)
            if (TextUtils.isEmpty(countryCodeNet)) getSimCountryCode(context) else countryCodeNet
        } catch (e: Exception) {
            Logger2.d(e)
            null
        }
    }

    fun getNetworkCountryCode(context: Context): String? {
        try {
            val manager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // On CDMA phone types the network code is never read, so getCountryCode always ends up
            // with the SIM code there.
            if (manager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                val networkCountryIso = manager.networkCountryIso
                // The length check drops empty or malformed values, e.g. "US" gives "us" while ""
                // gives null.
                if (networkCountryIso != null && networkCountryIso.length == 2) {
                    return networkCountryIso.lowercase(Locale.ROOT)
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
        return null
    }

    fun getSimCountryCode(context: Context): String? {
        try {
            val manager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = manager.simCountryIso
            if (simCountryIso != null && simCountryIso.length == 2) {
                return simCountryIso.lowercase(Locale.ROOT)
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
        return null
    }

    fun getSimOperatorName2(context: Context): String? {
        try {
            val manager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Returned as reported, without the length check or lowercasing applied to country
            // codes.
            return manager.simOperatorName
        } catch (e: Exception) {
            Logger2.d(e)
        }
        return null
    }

    /**
     * A plain cast, so a missing telecom service throws here, and nothing in this object catches
     * it.
     */
    private fun getTelecomManager(context: Context) =
        context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager

    private fun queryDefaultDialerPackage(context: Context): String? {
        return getTelecomManager(context).defaultDialerPackage
    }

    fun getDefaultDialerPackage(context: Context): String? {
        return queryDefaultDialerPackage(context)
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? {
        // Without READ_PHONE_STATE this returns null before touching the service; the safe cast
        // below also maps a missing service to null.
        return if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            null
        } else {
            try {
                val manager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                // Where the platform refuses this identifier it throws, and that is logged and
                // turned into null.
                manager?.deviceId
            } catch (e: Exception) {
                Logger2.d(e)
                null
            }
        }
    }
}
