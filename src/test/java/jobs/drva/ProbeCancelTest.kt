package jobs.drva

import com.obsazo.taxi.rides.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class ProbeCancelTest : RideRun() {
    @Test
    fun probeCancel() {
        val a = bid()
        val map = ride(a)
        views(map.requireView()).filter { it.hasOnClickListeners() && it.isShown }.forEach { println("  NAVCLICK ${it.javaClass.simpleName} ${runCatching{a.resources.getResourceEntryName(it.id)}.getOrNull()}") }
        press(map.requireView().findViewById(R.id.arrived_button))
        idle(2000)
        fragments(a).forEach { f -> f.view?.let { println("  CANCEL ${f.javaClass.simpleName}: " + texts(it)) } }
        org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { println("  LATEST DIALOG " + texts(it.window!!.decorView)) }
        press(map.requireView().findViewById(R.id.floating_button))
        idle(2000)
        fragments(a).forEach { f -> f.view?.let { println("  NAVI ${f.javaClass.simpleName}: " + texts(it)) } }
    }
}
