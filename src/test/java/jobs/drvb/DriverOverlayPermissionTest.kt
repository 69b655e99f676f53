package jobs.drvb

import android.app.Activity
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.view.FreeBusySwitcher
import com.obsazo.taxi.rides.ui.driver.main.city.permissionDialog.LorvoVioOverlayPermissionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

// A driver going online in a city that needs the app shown over other apps is asked for that permission
// (the overlay permission screen), grants it in the system settings and is back on the city page.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverOverlayPermissionTest : DriverShell() {

    /** An offline driver (set before, on another device) opens the app and goes online with the page's switch. */
    private fun goOnline(): FragmentActivity {
        val a = openAsDriver { api("usernotify", user.getAuthToken(), "city" to "0") } as FragmentActivity
        press(views(a.window.decorView).filterIsInstance<FreeBusySwitcher>().single())
        pump(2000)
        return a
    }

    @Test
    fun theDriverGoingOnlineIsAskedToLetTheAppAppearOnTopAndGrantsIt() {
        server
        citySector("appearOnTopRequired" to true)
        val a = goOnline()
        val root = a.window.decorView

        assertEquals("1", api("getprofile", user.getAuthToken()).getAsJsonObject("profile")["notifycity"].asString)
        until { fragments(a).any { it is LorvoVioOverlayPermissionFragment } }
        assertTrue(texts(root).toString(), "Allow the app to appear on top to get orders" in texts(root))

        press(root.findViewById(R.id.cancel_button))
        val ask = shadowOf(a).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, null)
        until { fragments(a).none { it is LorvoVioOverlayPermissionFragment } }
    }

    @Test
    fun aCityThatDoesNotNeedItLetsTheDriverGoOnlineWithoutAsking() {
        server
        val a = goOnline()
        assertEquals("1", api("getprofile", user.getAuthToken()).getAsJsonObject("profile")["notifycity"].asString)
        assertTrue(user.isNotifyCity())
        assertTrue(fragments(a).none { it is LorvoVioOverlayPermissionFragment })
    }
}
