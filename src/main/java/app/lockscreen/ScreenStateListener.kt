/*
 * Callbacks for the screen turning on and off, plus registering and unregistering the receiver
 * that delivers those events.
 */
package app.lockscreen

import android.content.BroadcastReceiver
import android.content.IntentFilter

interface ScreenStateListener {
    fun onScreenOn()
    fun onScreenOff()
    fun registerScreenReceiver(screenReceiver: BroadcastReceiver?, screenFilter: IntentFilter?)
    fun unregisterScreenReceiver(screenReceiver: BroadcastReceiver?)
}
