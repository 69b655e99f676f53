/*
 * Tells native code whether the app process is in the active part of its lifecycle. On
 * construction the object registers itself as an observer of the process lifecycle on the main
 * thread. Each lifecycle event is reduced to an active flag and sent together with the native id.
 * shutdown removes the observer, also by posting to the main thread.
 */
package ru.alneria.sdk.platform

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ru.alneria.sdk.NativeProxy

class ApplicationStateManager(private val nativeId: Long) : NativeProxy(nativeId), LifecycleEventObserver {
    init {
        // Lifecycle observers must be added on the main thread, so a call from any other thread
        // posts the registration and it happens later.
        if (Looper.myLooper() == Looper.getMainLooper())
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        else
            Handler(Looper.getMainLooper()).post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_CREATE, ON_START and ON_RESUME count as active, and every other event counts as
        // inactive. For example, going to the background sends false on ON_PAUSE and again on
        // ON_STOP.
        val isActive = when (event) {
            Lifecycle.Event.ON_CREATE,
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_RESUME -> true
            else -> false
        }
        sendApplicationStateChanged(nativeId, isActive)
    }

    private external fun sendApplicationStateChanged(nativeId: Long, active: Boolean)

    fun shutdown() {
        // Removal is posted even when called from the main thread, so it runs after any
        // registration posted earlier.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }
}
