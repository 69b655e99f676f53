package jobs.entry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionFragment
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

// A signed-in user who has not let the app post notifications is asked on the splash while its loader plays,
// and answers. The host draws frames as a device's display does, at their time on the looper's clock (Robolectric's
// default moves the clock on at each frame request, which plays the loader through at once); the looper's clock
// goes at a fifth of real time while the splash's requests run.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class NotificationAnswerTest : start.AppRun() {

    /** The start (as AppRun.launch), on a device where the user has not answered the notification permission. */
    private fun openSplash(): SplashActivity {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsazo.taxi.rides.firebaseinitprovider")
        DebugNetworkConfigRepository(Gson(), context).apply { setCustomHosts(listOf(server)); setSelectedIndex(0) }
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /** The question, once the splash shows it. */
    private fun question(splash: SplashActivity): View {
        for (i in 0 until 300) {
            fragments(splash).firstOrNull { it is NotificationsPermissionFragment && it.view != null }?.let { return it.requireView() }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        error("the splash did not ask")
    }

    private fun press(v: View) {
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user goes on from the splash's question and answers the system's question the app asks then. */
    private fun answer(splash: SplashActivity, granted: Boolean) {
        press(question(splash).findViewById(R.id.notifications_permission_continue_button))
        val asked = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        if (granted) shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A signed-in user denies notifications on the splash, where the system [mayAskAgain] or not. */
    private fun deny(phone: String, mayAskAgain: Boolean): SplashActivity {
        signIn(phone, "client")
        shadowOf(context.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, mayAskAgain)
        return openSplash().also { answer(it, granted = false) }
    }

    /** What the screen starts until it starts the named screen. */
    private fun startedUntil(from: Activity, screen: Class<*>): List<Intent> {
        val seen = mutableListOf<Intent>()
        waitFor(8000) { seen += generateSequence { shadowOf(from).nextStartedActivity }; seen.any { it.component?.className == screen.name } }
        return seen
    }

    // The user allows notifications on the splash: the system's question comes, the user grants it, the
    // question closes and the passenger's main screen opens; the next start does not ask again.
    @Test
    fun theUserAllowsNotificationsOnTheSplash() {
        signIn("7016667711", "client")
        val splash = openSplash()
        answer(splash, granted = true)
        startedUntil(splash, ClientActivity::class.java)
        assertFalse(fragments(splash).any { it is NotificationsPermissionFragment })
        assertEquals(PackageManager.PERMISSION_GRANTED, context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS))
        val again = openSplash()
        startedUntil(again, ClientActivity::class.java)
        assertFalse(fragments(again).any { it is NotificationsPermissionFragment })
    }

    // The rules (NotificationsPermissionViewModel.onPermissionResult): the user denies while the system may ask
    // again: the question just closes and the app goes on, without sending the user to the settings.
    @Test
    fun aDenialClosesTheQuestion() {
        val splash = deny("7016667722", mayAskAgain = true)
        val seen = startedUntil(splash, ClientActivity::class.java)
        assertFalse(seen.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        assertFalse(fragments(splash).any { it is NotificationsPermissionFragment })
    }

    // Once the system will not ask again, a denial opens the app's settings page instead, where the
    // user can allow it. (A case of its own: the app asks once a day, and each test is a new install.)
    @Test
    fun aDenialForGoodOpensTheAppSettings() {
        val splash = deny("7016667733", mayAskAgain = false)
        val settings = shadowOf(splash).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${context.packageName}", settings.dataString)
        assertTrue(context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
    }
}
