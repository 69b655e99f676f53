/*
 * Signs a driver in, turns city alerts on through the API, opens Settings then Notifications from
 * the side menu, and flips the city and intercity switches. Each flip is checked against both the
 * server profile and the stored user. The flips run in order, each relying on the state the
 * previous one left. The last flip runs with the backend stopped.
 */
package jobs.drvb

import android.Manifest
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The driver's new-order alert settings, reached from the side menu's Settings -> Notifications.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverAlertSettingsTest : start.AppRun() {

    private val user get() = (context as MainApplication).user

    // Clicks the list row (side menu, preference list) that shows the text.
    private fun clickRow(root: View, text: String) {
        // find returns the text's own view. The loop climbs to the RecyclerView's direct child,
        // the row that takes the click. With no RecyclerView above it, the cast fails at the first
        // parent that is not a View.
        var row = find(root, text) ?: error("no row '$text' in " + texts(root))
        while (row.parent !is RecyclerView) row = row.parent as View
        tap(row)
    }

    private fun openAlertSettings(): View {
        signIn("7017654321", "driver")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The driver gets new-order alerts in the city (set before, on another device).
        api("usernotify", user.getAuthToken(), "city" to "1")
        // Launches after the API call, so the city switch is expected to start checked.
        val root = launch().window.decorView
        clickRow(root, "Settings")
        clickRow(root, "Notifications")
        return root
    }

    private fun profile() = api("getprofile", user.getAuthToken()).getAsJsonObject("profile")

    @Test
    fun theDriverTurnsCityAndIntercityAlertsOffAndOnAndAFailedSaveIsUndone() {
        val root = openAlertSettings()
        val city = root.findViewById<SwitchCompat>(R.id.switchOne)
        val intercity = root.findViewById<SwitchCompat>(R.id.switchTwo)
        assertTrue(city.isShown)
        assertTrue(city.isChecked)

        city.performClick()
        settle()
        // The profile holds "0" or "1" as strings, while the user holds booleans; both must agree.
        assertEquals("0", profile()["notifycity"].asString)
        assertFalse(user.isNotifyCity())

        intercity.performClick()
        settle()
        assertTrue(intercity.isChecked)
        assertEquals("1", profile()["notifyintercity"].asString)
        assertTrue(user.isNotifyIntercity())
        intercity.performClick()
        settle()
        assertFalse(intercity.isChecked)
        assertEquals("0", profile()["notifyintercity"].asString)
        assertFalse(user.isNotifyIntercity())

        // The server can't be reached: the switch goes back and the stored setting stays.
        BackendServer.stop()
        // Intercity was left off, so this flip tries to turn it on.
        intercity.performClick()
        settle()
        assertFalse(intercity.isChecked)
        assertFalse(user.isNotifyIntercity())
    }
}
