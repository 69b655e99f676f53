package jobs.drva

import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// On the ride screen the driver pulls the ride's sheet down to the map, taps the navigator button,
// and the navigator app on the phone is opened with the route to the passenger's pickup. Without
// a navigator app the app says so and closes the chooser.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverNavigatorTest : RideRun() {

    @Test
    fun theDriverOpensTheRideInTheirNavigator() {
        val a = bid()
        val button = navigatorButton(ride(a))
        assertEquals(View.VISIBLE, button.visibility)
        // No navigator app on the phone.
        navigate(a, button)
        assertEquals("No navigators", ShadowToast.getTextOfLatestToast())
        while (shadowOf(a).nextStartedActivity != null) Unit
        // Yandex Navigator installed: it gets the route to the pickup.
        navigatorApp(ComponentName("ru.yandex.yandexnavi", "ru.yandex.yandexnavi.core.NavigatorActivity"), "Yandex Navigator",
            IntentFilter("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP"))
        navigate(a, button)
        val started = shadowOf(a).nextStartedActivity
        assertEquals("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP", started?.action)
        assertEquals("ru.yandex.yandexnavi", started?.`package`)
        assertEquals(55.75, started!!.getDoubleExtra("lat_to", 0.0), 1e-6)
        assertEquals(37.61, started.getDoubleExtra("lon_to", 0.0), 1e-6)
    }
}
