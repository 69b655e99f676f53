package jobs.drva

import android.view.View
import com.obsazo.taxi.rides.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The feed's bids button is the operator's feature (the DRIVER_MULTIBID_ENABLED toggle); without
// it a driver with an active bid has no bids button.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverBidsOffTest : RideRun() {

    @Test
    fun withoutTheOperatorsToggleTheFeedHasNoBidsButton() {
        val a = bid()
        assertEquals(View.GONE, views(a.window.decorView).single { it.id == R.id.multibid_btn }.visibility)
    }
}
