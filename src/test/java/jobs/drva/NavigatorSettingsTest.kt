/*
 * Installs two navigator apps with navigatorApp, then runs bid with an atStart block that does the
 * whole settings flow after launch and before the order row is tapped. ride and navigatorButton
 * then reach the ride's map, and navigate taps the button. The first activity started after the
 * drain must be Waze, carrying the pickup's coordinates.
 */
package jobs.drva

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.navigator_dialog.NavigatorChooserFragment
import com.obsazo.taxi.rides.fragments.driver.ultimateFragments.DriverCommonSettingsFragment
import jobs.ride.sectorRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The navigator's settings: with two navigator apps on the phone, the driver opens Settings → Navigator, ticks
// "remember" and picks Waze; back in the feed, the ride's navigator button then opens Waze straight away, without
// the chooser.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class NavigatorSettingsTest : RideRun() {

    @Test
    fun theNavigatorChosenInTheSettingsOpensTheRide() {
        navigatorApp(ComponentName("ru.yandex.yandexnavi", "ru.yandex.yandexnavi.core.NavigatorActivity"), "Yandex Navigator",
            IntentFilter("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP"))
        navigatorApp(ComponentName("com.waze", "com.waze.FreeMapAppActivity"), "Waze",
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addDataAuthority("waze.com", null) })
        // The block runs before card() looks for the order row, so it must end back on the feed.
        val a = bid { a ->
            press(sectorRow(a, "Settings"))
            pump(1500)
            val settings = fragments(a).filterIsInstance<DriverCommonSettingsFragment>().single()
            settings.findPreference<Preference>("navigators")!!.performClick()
            val chooser = shown<NavigatorChooserFragment>(a, "the navigators")
            press(chooser.requireView().findViewById(R.id.check_box)) // "remember"
            press(find(chooser.requireView(), "Waze")!!)
            // Polls the list row that shows Waze until its checkmark is shown; single() fails if
            // no row, or more than one row, shows Waze.
            until(what = "Waze marked as the driver's navigator") {
                val list = chooser.requireView().findViewById<RecyclerView>(R.id.recycler_view)
                (0 until list.childCount).map(list::getChildAt).single { "Waze" in texts(it) }.findViewById<View>(R.id.chooser_item_imageview_checkmark).isShown
            }
            // Returns to the City page, where card() then finds the order row.
            press(sectorRow(a, "City"))
            pump(3000)
        }
        val button = navigatorButton(ride(a))
        // Drains activities started earlier, so the next one read is the navigator's.
        while (shadowOf(a).nextStartedActivity != null) Unit
        navigate(a, button)
        val started = shadowOf(a).nextStartedActivity
        assertEquals("com.waze", started?.`package`)
        // 55.75,37.61 are the pickup's latitude and longitude from card()'s order, so Waze is
        // given the pickup.
        assertTrue(started!!.dataString, started.dataString!!.contains("ll=55.75,37.61"))
    }
}
