package jobs.drva

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.navigator_dialog.NavigatorChooserFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// With two navigator apps on the phone and none remembered: the navigator button offers both in the chooser and
// opens neither by itself. (A class of its own: RideRun's ride takes a process of its own.)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverNavigatorChooserTest : RideRun() {

    @Test
    fun withTwoNavigatorAppsTheDriverChoosesBetweenThem() {
        navigatorApp(ComponentName("ru.yandex.yandexnavi", "ru.yandex.yandexnavi.core.NavigatorActivity"), "Yandex Navigator",
            IntentFilter("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP"))
        navigatorApp(ComponentName("com.waze", "com.waze.FreeMapAppActivity"), "Waze",
            IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https"); addDataAuthority("waze.com", null) })
        val a = bid()
        val button = navigatorButton(ride(a))
        while (shadowOf(a).nextStartedActivity != null) Unit
        press(button)
        val chooser = shown<NavigatorChooserFragment>(a, "the navigator chooser")
        assertTrue(texts(chooser.requireView()).toString(), texts(chooser.requireView()).containsAll(listOf("Yandex Navigator", "Waze")))
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
