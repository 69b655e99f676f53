/*
 * Answers connectivity questions from the active network reported by the system connectivity
 * service. With no active network, isOnline is false and getConnectionType falls back to
 * String.emptyString().
 */
package net.calnovan

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.common.emptyString

object NetworkStateChecker {
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val networkInfo: NetworkInfo? = getActiveNetworkInfo2(context)
        return networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
    }

    @JvmStatic
    fun getConnectionType(context: Context): String {
        val info: NetworkInfo? = getActiveNetworkInfo2(context)
        // The type name is read only when the network is connected.
        return if (info != null && info.isConnected) info.typeName!! else String.emptyString()
    }

    private fun getActiveNetworkInfo2(context: Context): NetworkInfo? {
        val cm: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo
    }
}
