/*
 * Keeps weak references to registered activities and returns the most recently registered one that
 * is still reachable. Registering also subscribes this object to the activity's lifecycle, and
 * ON_DESTROY removes that activity from the list.
 */
package com.obsazo.taxi.rides.feature.payment.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.Reference
import java.lang.ref.WeakReference

object BraintreeActivityHolder : LifecycleEventObserver {

    private val activities: MutableList<Reference<FragmentActivity>> = mutableListOf()

    @JvmStatic
    fun register(activity: FragmentActivity) {
        // An activity that is already destroyed would never send ON_DESTROY, so its entry would
        // stay in the list until the reference cleared.
        if (activity.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            activities.add(WeakReference(activity))
            activity.lifecycle.addObserver(this)
        }
    }

    private fun isSameOwner(owner: LifecycleOwner, activityWeakRef: Reference<FragmentActivity>) =
        activityWeakRef.get() == owner

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            removeOwner(source)
        }
    }

    // A cleared reference is dropped from the list when it is found
    fun getCurrentActivity(): FragmentActivity? = activities.lastOrNull()
        ?.let { it.get() ?: run { activities.remove(it); null } }

    /**
     * Removes every entry whose referent is this owner. Entries whose reference has already
     * cleared don't match and remain in the list.
     */
    private fun removeOwner(owner: LifecycleOwner) {
        activities.removeIf { isSameOwner(owner, it) }
    }
}
