package jobs.entry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.fragments.CityPermissionFragment
import com.obsazo.taxi.rides.ui.common.permission.BackgroundLocationPermissionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A signed-in user grants the location permissions the main screens ask for.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class PermissionsTest : start.AppRun() {

    private fun fragments(screen: Activity): List<Class<*>> = (screen as FragmentActivity).supportFragmentManager.fragments.map { it.javaClass }

    private inline fun <reified T> permissionScreen(screen: Activity): T =
        (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().first()

    /** The system's permission dialog answers the app's last request, granted or denied, as Android returns it. */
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

    /**
     * The sectors the app asks the main screen to open (DrawerController, the hub the permission screens report to).
     * The main looper is not run after the answer: the sectors' own screens belong to their jobs.
     */
    private fun sectorsOpened(drawer: DrawerController, answerAndWait: () -> Unit): List<String> {
        val opened = java.util.Collections.synchronizedList(mutableListOf<String>())
        val sub = drawer.observeEvents().subscribe { opened.add("${it.type}/${it.key}") }
        answerAndWait()
        sub.dispose()
        return opened.toList()
    }

    // The passenger grants location asked for as the city sector opens: the permission screen opens the
    // city sector. Refused, it opens it too, as simplified entrance without geo lets a passenger go on.
    @Test
    fun passengerGrantsLocation() {
        signIn("7012223344", "client")
        val client = launch()
        assertTrue(CityPermissionFragment::class.java in fragments(client))
        val opened = sectorsOpened(permissionScreen<CityPermissionFragment>(client).navDrawerController) {
            answer(client, granted = true)
            Thread.sleep(1500) // the permission screen hears the result after 500 ms (debounce)
        }
        assertEquals(listOf("client/appcity"), opened)
        assertTrue(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }

    // The driver grants location, then background location from its screen's button: the driver's city
    // sector is opened. Refused, nothing opens and the button leads to the system's location settings.
    @Test
    fun driverGrantsBackgroundLocation() {
        signIn("7013334455", "driver")
        val driver = launch()
        answer(driver, granted = true)
        settle(600)
        assertTrue(BackgroundLocationPermissionFragment::class.java in fragments(driver))
        val refused = sectorsOpened(permissionScreen<BackgroundLocationPermissionFragment>(driver).navDrawerController) {
            driver.findViewById<View>(R.id.btn_settings).performClick()
            assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                shadowOf(driver).lastRequestedPermission.requestedPermissions.toList())
            answer(driver, granted = false)
        }
        assertEquals(emptyList<String>(), refused)
        val started = generateSequence { shadowOf(driver).nextStartedActivity }.map { it.action }.toList()
        assertTrue(Settings.ACTION_APPLICATION_DETAILS_SETTINGS in started)
        settle(600)
        val granted = sectorsOpened(permissionScreen<BackgroundLocationPermissionFragment>(driver).navDrawerController) {
            driver.findViewById<View>(R.id.btn_settings).performClick()
            answer(driver, granted = true)
        }
        assertEquals(listOf("driver/appcity"), granted)
    }
}
