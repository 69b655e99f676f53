package jobs.account

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.R
import app.component.AppComponentHolder
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// What a user does in the passenger/driver shell: the drawer's items, its buttons, the settings list, dialogs.
abstract class Shell : start.AppRun() {

    /** The next test's app is a new process: no drawer component of this one's stays (AppComponentHolder is process-wide). */
    @After
    fun endProcess() {
        AppComponentHolder.instance.modeProvider.remove("client")
        AppComponentHolder.instance.modeProvider.remove("driver")
    }

    /** Lets the app's background work and the main looper run for a while. */
    fun settle(rounds: Int = 10) = repeat(rounds) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A user's tap: a while after the last one (the app's buttons ignore taps that follow within 500 ms). */
    fun tap(v: View) {
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
        settle()
    }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The drawer's sector rows, laid out as the open drawer shows them. */
    fun sectorRows(a: Activity): List<View> {
        val list = a.findViewById<RecyclerView>(R.id.items_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 3000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    fun sectorTitles(a: Activity): List<String> = sectorRows(a).map { row -> texts(row).filter { it.isNotBlank() }.joinToString(" ") }

    fun clickSector(a: Activity, title: String) {
        tap(sectorRows(a).first { title in texts(it) })
    }

    /** The settings sector's list (drawer → the server's settings item). */
    fun openSettings(a: FragmentActivity): PreferenceFragmentCompat {
        clickSector(a, "Settings")
        return a.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
    }

    fun clickPreference(f: PreferenceFragmentCompat, key: String) {
        f.findPreference<Preference>(key)!!.performClick()
        settle()
    }

    /** The user answers the dialog on screen with its positive button. */
    fun confirmDialog() {
        val d = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** Waits (up to about 5 s) until the app's background work has made [done] true. */
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 50) {
            if (done()) return
            settle(2)
        }
    }

    /** The activity the app started last, from a screen or from the application. */
    fun started(from: Activity? = null): android.content.Intent? =
        from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(context).nextStartedActivity

    /** Opens the activity the app started last, as the system would. */
    fun openStarted(from: Activity? = null): Activity {
        val next = started(from)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        settle()
        return screen
    }
}
