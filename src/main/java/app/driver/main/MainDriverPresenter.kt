/*
 * Contract for the main driver presenter: lifecycle and network callbacks, back handling, deeplink
 * and new-intent entry points, and a refresh of the screens.
 */
package app.driver.main

import android.content.Intent
import android.os.Bundle
import app.base.MvpPresenter

interface MainDriverPresenter : MvpPresenter<MainDriverView> {

    fun onCreate(savedInstanceState: Bundle?)

    fun onSaveInstanceState(outState: Bundle)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onNetworkAvailable()

    fun onNetworkLost()

    fun onBackPressed()

    fun handleBackPressed(): Boolean

    fun handleDeepLink(intent: Intent)

    fun onNewIntent(intent: Intent)

    fun refreshScreens()
}
