package jobs.entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionFragment
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A signed-in user who has not let the app post notifications is asked on the splash. The splash goes on
// to the main screen once its loader ends, whatever the answer (SplashPresenterImpl seeds the result), so under
// the host, where the loader's animation ends at once, the question shows and the app goes on.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class NotificationPermissionTest : start.AppRun() {

    /** The screens the splash has shown in its container, as they open. */
    private val shown = mutableListOf<String>()

    /** The start (as AppRun.launch), on a device where the user has not answered the notification permission. */
    private fun openSplash(): SplashActivity {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsazo.taxi.rides.firebaseinitprovider")
        DebugNetworkConfigRepository(Gson(), context).apply { setCustomHosts(listOf(server)); setSelectedIndex(0) }
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        val controller = Robolectric.buildActivity(SplashActivity::class.java).create()
        shown.clear()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, b: Bundle?) { shown += f.javaClass.simpleName }
        }, true)
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** What the screen starts until it starts the named screen. */
    private fun startedUntil(from: Activity, screen: Class<*>): List<Intent> {
        val seen = mutableListOf<Intent>()
        waitFor(8000) { seen += generateSequence { shadowOf(from).nextStartedActivity }; seen.any { it.component?.className == screen.name } }
        return seen
    }

    // The splash shows the notification question (NotificationsPermissionsScreen) in its container, then
    // opens the passenger's main screen.
    @Test
    fun theSplashAsksForNotificationsAndGoesOn() {
        signIn("7016667788", "client")
        val splash = openSplash()
        startedUntil(splash, ClientActivity::class.java)
        assertEquals(listOf(NotificationsPermissionFragment::class.java.simpleName), shown)
    }

    // The splash does not ask again within a day of asking (NotificationPermissionManager's cooldown).
    @Test
    fun theSplashDoesNotAskAgainWithinADay() {
        signIn("7016667799", "client")
        startedUntil(openSplash(), ClientActivity::class.java)
        assertEquals(listOf(NotificationsPermissionFragment::class.java.simpleName), shown)
        startedUntil(openSplash(), ClientActivity::class.java)
        assertEquals(emptyList<String>(), shown)
    }
}
