package com.obsazo.taxi.rides.feature.connection_checker

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports on the main thread when the device's default network comes up or goes away, while the
 * given lifecycle is between its creation and its destruction.
 */
class ConnectionStatusListener(
    context: Context,
    private val onNetworkAvailable: () -> Unit,
    private val onNetworkLost: () -> Unit,
) : DefaultLifecycleObserver {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private val mainHandler = Handler(Looper.getMainLooper())

    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { onNetworkAvailable() }
        }

        override fun onLost(network: Network) {
            mainHandler.post { onNetworkLost() }
        }
    }

    /** Starts listening now and stops when [owner] is destroyed. */
    fun register(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /** The same as [register]. */
    fun observe(owner: LifecycleOwner) = register(owner)

    override fun onCreate(owner: LifecycleOwner) {
        if (registered) return
        connectivityManager?.let {
            it.registerDefaultNetworkCallback(networkCallback)
            registered = true
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (registered) {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
            registered = false
        }
        mainHandler.removeCallbacksAndMessages(null)
    }
}
