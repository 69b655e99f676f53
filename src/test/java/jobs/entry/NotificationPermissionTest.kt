package jobs.entry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// J07: a signed-in user who has not yet let the app post notifications is asked on the splash, before the
// main screen opens.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class NotificationPermissionTest : start.AppRun() {

    /** Screens that the splash has shown in its container, as they open. */
    private val shown = mutableListOf<String>()

    /**
     * The start (as AppRun.launch), on a device where the user has not answered the notification permission yet.
     * The splash's animation runs while the app loads; the loop runs the main looper without moving its clock
     * until the splash has loaded the profile and shown its question (or gone on), as on a device that loads in
     * less time than the animation takes.
     */
    private fun openSplash(): SplashActivity {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsazo.taxi.rides.firebaseinitprovider")
        DebugNetworkConfigRepository(Gson(), context).apply { setCustomHosts(listOf(server)); setSelectedIndex(0) }
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        println("sdk ${android.os.Build.VERSION.SDK_INT}, notifications allowed: ${granted()}")
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        shown.clear()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, b: Bundle?) { shown += f.javaClass.simpleName }
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, c: android.content.Context) { println("attached ${f.javaClass.simpleName}") }
        }, true)
        val splash = controller.start().postCreate(null).resume().visible().get()
        val end = System.currentTimeMillis() + 8000
        while (asked(splash) == null && shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("splash: shown $shown, started ${shadowOf(splash).peekNextStartedActivity()}, asked ${asked(splash)}")
        return splash
    }

    /** What the screen starts until it starts the named screen (the system's permission requests among them). */
    private fun startedUntil(from: Activity, screen: Class<*>): List<Intent> {
        val seen = mutableListOf<Intent>()
        waitFor(8000) { seen += generateSequence { shadowOf(from).nextStartedActivity }; seen.any { it.component?.className == screen.name } }
        return seen
    }

    private fun asked(splash: SplashActivity): NotificationsPermissionFragment? =
        splash.supportFragmentManager.fragments.filterIsInstance<NotificationsPermissionFragment>().firstOrNull()

    /** A user's tap, a while after the last (the buttons ignore taps within 500 ms). */
    private fun press(v: View) {
        settle(600)
        v.performClick()
        settle(300)
    }

    /** The system's permission dialog answers the app's last request, as Android returns it. */
    private fun answer(screen: Activity, granted: Boolean) {
        val request = shadowOf(screen).lastRequestedPermission
        val names = request.requestedPermissions
        if (granted) shadowOf(context).grantPermissions(*names)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent("android.content.pm.action.REQUEST_PERMISSIONS")
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { result })
        val dispatch = Activity::class.java.getDeclaredMethod("dispatchActivityResult", String::class.java,
            Int::class.java, Int::class.java, Intent::class.java, String::class.java)
        dispatch.isAccessible = true
        dispatch.invoke(screen, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data, "answered")
    }

    private fun granted() = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    // J07: the splash asks; "continue" asks the system, the user allows, and the app goes on to the main screen.
    @Test
    fun thePassengerAllowsNotificationsOnTheSplash() {
        signIn("7016667788", "client")
        val splash = openSplash()
        press(asked(splash)!!.requireView().findViewById(R.id.notifications_permission_continue_button))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(splash).lastRequestedPermission.requestedPermissions.toList())
        answer(splash, granted = true)
        assertTrue(granted())
        startedUntil(splash, ClientActivity::class.java)
    }

    // J07 rules: a refusal the system will not ask again leads to the app's system settings, and the app goes on
    // without the permission; the next start within a day does not ask again.
    @Test
    fun aRefusalLeadsToTheSettingsAndTheNextStartDoesNotAsk() {
        signIn("7016667799", "client")
        val first = openSplash()
        press(asked(first)!!.requireView().findViewById(R.id.notifications_permission_continue_button))
        answer(first, granted = false)
        val started = startedUntil(first, ClientActivity::class.java)
        assertTrue(started.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        assertFalse(granted())

        val again = openSplash()
        startedUntil(again, ClientActivity::class.java)
        assertEquals(emptyList<String>(), shown)
    }
}
