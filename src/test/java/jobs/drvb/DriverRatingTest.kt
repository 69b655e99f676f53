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

// The driver's rating, the side menu's Rating sector: the passengers' reviews counted by stars, and the reviews.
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
        val rating = openRating(a, menuItem())
        val root = rating.window.decorView
        val list = root.findViewById<RecyclerView>(R.id.recycler_view_rating_driver)!!
        until(what = "the reviews") { list.adapter!!.itemCount == 2 }
        // Five stars first: one review of five stars, none of four, one of three.
        assertEquals(listOf("1", "0", "1", "0", "0"), listOf(R.id.one_star, R.id.two_star, R.id.three_star, R.id.four_star, R.id.five_star)
            .map { root.findViewById<TextView>(it)!!.text.toString() })
        // Laid out once, the list shows the passenger's words.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        assertTrue(find(list, "Great driver") != null)

        // Back to the driver's page, where the menu's Rating opens the reviews again.
        press(views(root.findViewById<View>(R.id.toolbar_rating)!!).filterIsInstance<ImageButton>().single())
        assertTrue(rating.isFinishing)
        press(menuItem())
        assertEquals(DriverRatingActivity::class.java.name, started(a)?.component?.className)
    }

    @Test
    fun aDriverWithNoReviewsIsToldThereAreNone() {
        server
        val a = openAsDriver()
        val root = openRating(a, row(find(a.findViewById<View>(R.id.items_list)!!, "Rating")!!)).window.decorView
        until(what = "the empty line") { root.findViewById<View>(R.id.linear_layout_rating_empty)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, root.findViewById<View>(R.id.recycler_view_rating_driver)!!.visibility)
    }

    // The menu's Rating, tapped, opens the screen as the system would, short of drawing its window (under legacy
    // graphics its scroll view redraws without end).
    private fun openRating(a: android.app.Activity, item: View): DriverRatingActivity {
        press(item)
        val opened = started(a) ?: error("the rating did not open")
        return Robolectric.buildActivity(DriverRatingActivity::class.java, opened).create().start().postCreate(null).resume().get()
    }
}
