package jobs.drva

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.LaunchNavigatorDialogFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// J41: on the ride screen the driver pulls the ride's sheet down to the map, taps the navigator button,
// and the navigator app on the phone is opened with the route to the passenger's pickup. Without
// a navigator app the app says so and closes the chooser.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverNavigatorTest : RideRun() {

    /** The driver taps the navigator button; on the way to the pickup the route has that one point, and the app
     *  goes straight to the navigators. */
    private fun navigate(a: FragmentActivity, button: View) {
        press(button)
        until(what = "the navigator chooser to close") { fragments(a).none { it is LaunchNavigatorDialogFlowFragment } }
    }

    @Test
    fun theDriverOpensTheRideInTheirNavigator() {
        val a = bid()
        val map = ride(a).requireView()
        BottomSheetBehavior.from(map.findViewById<View>(R.id.info_card)).state = BottomSheetBehavior.STATE_COLLAPSED
        pump(1000)
        val button = map.findViewById<View>(R.id.floating_button)
        assertEquals(View.VISIBLE, button.visibility)
        // No navigator app on the phone.
        navigate(a, button)
        assertEquals("No navigators", ShadowToast.getTextOfLatestToast())
        while (shadowOf(a).nextStartedActivity != null) Unit
        // Yandex Navigator installed: it gets the route to the pickup.
        val navi = ComponentName("ru.yandex.yandexnavi", "ru.yandex.yandexnavi.core.NavigatorActivity")
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = navi.packageName
            applicationInfo = ApplicationInfo().apply { packageName = navi.packageName; name = "Yandex Navigator" }
        })
        pm.addActivityIfNotPresent(navi)
        pm.addIntentFilterForActivity(navi, IntentFilter("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        navigate(a, button)
        val started = shadowOf(a).nextStartedActivity
        assertEquals("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP", started?.action)
        assertEquals("ru.yandex.yandexnavi", started?.`package`)
        assertEquals(55.75, started!!.getDoubleExtra("lat_to", 0.0), 1e-6)
        assertEquals(37.61, started.getDoubleExtra("lon_to", 0.0), 1e-6)
    }
}
