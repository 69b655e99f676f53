/*
 * Drives a ScreenStateListener from an owner's lifecycle and from screen broadcasts. On create it
 * reports the screen on, runs a lock-state sync and registers a receiver for screen on, screen off
 * and user present. On start, and on each of those broadcasts, it syncs again. On destroy it asks
 * the listener to unregister that receiver.
 */
package com.obsazo.taxi.rides.core.common.lock_screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lockscreen.ScreenStateListener

class LockScreenObserver(private val activity: ScreenStateListener) : DefaultLifecycleObserver {

    /**
     * Null until onCreate registers a receiver; if it is still null, onDestroy skips
     * unregistering.
     */
    private var receiver: ScreenStateReceiver? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        activity.onScreenOn()
        syncLockState()
        registerScreenReceiver()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        syncLockState()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        receiver?.let {
            activity.unregisterScreenReceiver(it)
        }
        super.onDestroy(owner)

    }

    private fun registerScreenReceiver() {
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON).apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        val screenReceiver = ScreenStateReceiver()
        activity.registerScreenReceiver(screenReceiver, filter)
        receiver = screenReceiver
    }

    /**
     * Every sync, whatever triggers it, reports the screen as off to the listener.
     */
    private fun syncLockState() {
        activity.onScreenOff()
    }

    // Re-syncs the lock state whenever the screen turns on or off or the user unlocks the device.
    private inner class ScreenStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON,
                Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_USER_PRESENT -> syncLockState()
            }
        }
    }
}
