package jobs.drvb

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.rating.DriverRatingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J48: the driver's rating, the side menu's Rating sector: the passengers' reviews counted by stars, and the reviews.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverRatingTest : DriverShell() {

    private fun row(v: View): View = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }

    @Test
    fun theDriverSeesTheirReviewsByStarsLeavesAndOpensThemAgain() {
        server
        finishedRide("5", "Great driver")
        finishedRide("3", "", passenger = "7010000002")
        val a = openAsDriver()
        val menuItem = { row(find(a.findViewById<View>(R.id.items_list)!!, "Rating")!!) }
        press(menuItem())
        val opened = started(a) ?: error("the rating did not open")
        // Opened as the system would, short of drawing its window (under legacy graphics its scroll view redraws
        // without end).
        val rating = Robolectric.buildActivity(DriverRatingActivity::class.java, opened).create().start().postCreate(null).resume().get()
        val root = rating.window.decorView
        val list = root.findViewById<RecyclerView>(R.id.recycler_view_rating_driver)!!
        until(what = "the reviews") { list.adapter!!.itemCount == 2 }
        // Five stars first: one review of five stars, none of four, one of three.
        assertEquals(listOf("1", "0", "1", "0", "0"), listOf(R.id.one_star, R.id.two_star, R.id.three_star, R.id.four_star, R.id.five_star)
            .map { root.findViewById<TextView>(it)!!.text.toString() })

        // Back to the driver's page, where the menu's Rating opens the reviews again.
        press(views(root.findViewById<View>(R.id.toolbar_rating)!!).filterIsInstance<ImageButton>().single())
        assertTrue(rating.isFinishing)
        press(menuItem())
        assertEquals(DriverRatingActivity::class.java.name, started(a)?.component?.className)
    }
}
