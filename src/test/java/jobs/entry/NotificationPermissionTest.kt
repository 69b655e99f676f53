package jobs.entry

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionFragment
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A signed-in user who has not let the app post notifications is asked on the splash. The splash waits for
// the answer, then goes on to the main screen once its loader ends (under the host, where the loader's animation
// ends at once, as soon as the user answers).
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

    /** The user answers the splash's question with "later", once it shows. */
    private fun answerLater(splash: SplashActivity) {
        waitFor(8000) { fragments(splash).any { it is NotificationsPermissionFragment && it.view != null } }
        val question = fragments(splash).first { it is NotificationsPermissionFragment }.requireView()
        tap(question.findViewById(R.id.notifications_permission_later_button))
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
        answerLater(splash)
        startedUntil(splash, ClientActivity::class.java)
        assertEquals(listOf(NotificationsPermissionFragment::class.java.simpleName), shown)
    }

    // The question stays until the user answers, though the loader has ended; the answer opens the
    // passenger's main screen, once.
    @Test
    fun theSplashWaitsForTheAnswer() {
        signIn("7016667766", "client")
        val splash = openSplash()
        waitFor(8000) { fragments(splash).any { it is NotificationsPermissionFragment && it.view != null } }
        settle(3000)
        val client = ClientActivity::class.java.name
        assertEquals(0, generateSequence { shadowOf(splash).nextStartedActivity }.count { it.component?.className == client })
        assertTrue(fragments(splash).any { it is NotificationsPermissionFragment && it.isVisible })
        answerLater(splash)
        val seen = startedUntil(splash, ClientActivity::class.java)
        settle(3000)
        val all = seen + generateSequence { shadowOf(splash).nextStartedActivity }
        assertEquals(1, all.count { it.component?.className == client })
    }

    // The splash does not ask again within a day of asking (NotificationPermissionManager's cooldown).
    @Test
    fun theSplashDoesNotAskAgainWithinADay() {
        signIn("7016667799", "client")
        val first = openSplash()
        answerLater(first)
        startedUntil(first, ClientActivity::class.java)
        assertEquals(listOf(NotificationsPermissionFragment::class.java.simpleName), shown)
        startedUntil(openSplash(), ClientActivity::class.java)
        assertEquals(emptyList<String>(), shown)
    }
}
