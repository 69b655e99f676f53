package jobs.account

import android.Manifest
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.client.ultimateFragments.ClientCommonSettingsFragment
import com.obsazo.taxi.rides.services.driverTracking.DriverLocationTrackingService
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

// The passenger/driver shell's menu (drawer), from the start.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class MenuTest : Shell() {

    // The menu lists the sectors the server gives this side, and an item opens its sector.
    @Test
    fun theMenuListsTheServersSectorsAndOpensOne() {
        val shell = openAsPassenger()
        assertEquals(listOf("City", "My rides", "Intercity", "Settings", "Support", "Help"), sectorTitles(shell))
        clickSector(shell, "Settings")
        val settings = shell.supportFragmentManager.fragments.filterIsInstance<ClientCommonSettingsFragment>().single()
        assertEquals("Settings", settings.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.fragmentToolbar).title)
    }

    // The menu's mode button switches the profile to driver mode on the server and opens the driver
    // shell; there the button switches back.
    @Test
    fun theModeButtonSwitchesBetweenPassengerAndDriver() {
        val shell = openAsPassenger()
        val button = shell.findViewById<TextView>(R.id.navigation_drawer_button_mode)
        assertEquals("Driver mode", button.text.toString())
        tap(button)
        waitFor { BackendServer.users["77011234567"]!!.mode == "driver" }
        assertEquals("driver", BackendServer.users["77011234567"]!!.mode)
        val driver = openStarted(shell)
        assertEquals(DriverActivity::class.java, driver.javaClass)
        val back = driver.findViewById<TextView>(R.id.navigation_drawer_button_mode)
        assertEquals("Passenger mode", back.text.toString())
        tap(back)
        waitFor { BackendServer.users["77011234567"]!!.mode == "client" }
        assertEquals("client", BackendServer.users["77011234567"]!!.mode)
        assertEquals(ClientActivity::class.java.name, started(driver)!!.component!!.className)
    }

    // With the location granted: back in passenger mode, the driver's location tracking for the passenger's
    // smart notifications starts (DriverMainPresenter.startClientMode).
    @Test
    fun passengerModeStartsTheTrackingForSmartNotifications() {
        val shell = openAsPassenger()
        tap(shell.findViewById<TextView>(R.id.navigation_drawer_button_mode))
        waitFor { BackendServer.users["77011234567"]!!.mode == "driver" }
        val driver = openStarted(shell)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        generateSequence { shadowOf(context).nextStartedService }.toList()
        tap(driver.findViewById<TextView>(R.id.navigation_drawer_button_mode))
        waitFor { started(driver) != null }
        val tracking = generateSequence { shadowOf(context).nextStartedService }
            .filter { it.component?.className == DriverLocationTrackingService::class.java.name }
            .map { it.action + " " + it.getStringExtra("ARG_PURPOSE") }.toList()
        assertTrue(tracking.toString(), "startforeground tracking_to_get_sn" in tracking)
    }

    // When the switch to driver mode is done, no loading spinner is left over the passenger's screen.
    @Test
    fun noSpinnerIsLeftAfterTheSwitchToDriverMode() {
        val shell = openAsPassenger()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(shell.windowManager).views.toList()
        tap(shell.findViewById<TextView>(R.id.navigation_drawer_button_mode))
        waitFor { started(shell) != null }
        assertEquals(windows, Shadow.extract<ShadowWindowManagerImpl>(shell.windowManager).views.toList())
    }

    // "Log out" in the settings, confirmed, ends the session on the server and in the app, and the
    // app starts over from the splash.
    @Test
    fun logOutEndsTheSessionAndRestartsTheApp() {
        val shell = openAsPassenger()
        clickPreference(openSettings(shell), "exit")
        confirmDialog()
        waitFor { BackendServer.users["77011234567"]!!.token == null }
        settle()
        assertEquals(null, BackendServer.users["77011234567"]!!.token)
        assertEquals("", (context as MainApplication).user.getAuthToken())
        assertEquals(SplashActivity::class.java.name, org.robolectric.Shadows.shadowOf(context).nextStartedActivity.component!!.className)
    }

    // "Log out" tapped by mistake and answered "No" in its dialog keeps the session on the server and
    // in the app, and the app stays where it is.
    @Test
    fun aLogOutAnsweredNoKeepsTheSession() {
        val shell = openAsPassenger()
        // (Bounded rounds: under load the settings' frames once kept settle's idling going without end.)
        openSettings(shell).findPreference<androidx.preference.Preference>("exit")!!.performClick()
        pump()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        pump(1000)
        assertFalse(dialog.isShowing)
        val token = (context as MainApplication).user.getAuthToken()
        assertEquals(BackendServer.users["77011234567"]!!.token, token)
        assertTrue(token.isNotEmpty())
        assertTrue(generateSequence { org.robolectric.Shadows.shadowOf(context).nextStartedActivity }
            .none { it.component?.className == SplashActivity::class.java.name })
        assertFalse(shell.isFinishing)
    }
}
