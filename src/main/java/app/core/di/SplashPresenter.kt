package app.core.di

import android.os.Bundle
import app.base.MvpPresenter

interface SplashPresenter : MvpPresenter<AndroidSplashView> {
    /**
     * Emitting false through onHideLoading releases waiting flows; onShowLoading makes later waits
     * hold again.
     */
    fun onStart(isNotificationPermissionOpen: Boolean)
    fun cancelScope()
    fun onHideLoading()
    fun onShowLoading()

    /**
     * Handles initialization logic after the view is created.
     * On first creation runs the legacy worker setup and sends the splash-opened analytics event.
     */
    fun onCreate(savedInstanceState: Bundle?)

    /**
     * Cancels any ongoing synchronization jobs when the view stops.
     */
    fun onStop()

    fun playHaptics()

}
