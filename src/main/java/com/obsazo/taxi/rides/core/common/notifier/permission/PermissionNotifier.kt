package com.obsazo.taxi.rides.core.common.notifier.permission

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Passes what became of a permission request from the activity that asked for it to the screens that
 * wait on it. One notifier serves the whole app.
 */
class PermissionNotifier {
    private val events = PublishRelay.create<PermissionEvents>()

    fun observeEvents(): Observable<PermissionEvents> = events

    fun send(event: PermissionEvents) = events.accept(event)
}

sealed class PermissionEvents {
    /** The answer to a request: granted or not. */
    data class PermissionResult(val granted: Boolean) : PermissionEvents()

    /** Whether the permission is held now. */
    data class PermissionState(val isGranted: Boolean) : PermissionEvents()
}
