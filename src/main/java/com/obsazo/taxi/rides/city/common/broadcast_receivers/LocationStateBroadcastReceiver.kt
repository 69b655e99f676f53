/*
 * On a location-providers-changed broadcast, tells stateListener whether any location source is
 * usable, meaning that the GPS or network provider is enabled.
 */
package com.obsazo.taxi.rides.city.common.broadcast_receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager

class LocationStateBroadcastReceiver : BroadcastReceiver() {

    private lateinit var stateListener: (locationEnabled: Boolean) -> Unit

    override fun onReceive(context: Context, intent: Intent) {
        if (providersChangedFilter.hasAction(intent.action)) {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // A broadcast that arrives before the listener is set is ignored. Example: GPS off and
            // network on gives true.
            if (::stateListener.isInitialized) stateListener(isGpsProviderEnabled || isNetworkProviderEnabled)
        }
    }

    companion object {
        /**
         * In this class, the filter only checks the action of received intents through hasAction.
         */
        private val providersChangedFilter = IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        }
    }
}
