package jobs.intercity

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

// What the intercity jobs' tests share: the signed-in user opens the side menu's "Intercity" sector and its
// tabs, picks from the lists' row menus and from the city choice. The looper is run a bounded number of
// tasks at a time: the driver's screens keep asking the frame clock for frames.
abstract class IntercityRun : start.AppRun() {

    val token: String get() = (context as MainApplication).user.getAuthToken()

    override val clockStep: Long = 50

    /** The user signs in ([before] runs then: what others did meanwhile) and opens the intercity sector. */
    fun openIntercity(phone: String, mode: String, before: () -> Unit = {}): FragmentActivity {
        if (mode == "driver") {
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
        signIn(phone, mode)
        before()
        val shell = launch() as FragmentActivity
        // Later windows are not drawn: list scrollbars redraw without end under the host's frame clock.
        System.setProperty("robolectric.areWindowsMarkedVisible", "false")
        press(find(shell.window.decorView, "Intercity")!!)
        return shell
    }

    /** The user opens the intercity page's tab of this title; the tab's fragment. */
    fun tab(shell: FragmentActivity, index: Int, title: Int): Fragment {
        until { find(shell.window.decorView, context.getString(title)) != null }
        press(find(shell.window.decorView, context.getString(title))!!)
        var tab: Fragment? = null
        until { tab = fragments(shell).firstOrNull { it.tag == "f$index" && it.view != null }; tab != null }
        return tab!!
    }

    /** The list a tab shows, once it holds [count] rows. */
    fun list(tab: Fragment, count: Int): ListView {
        var list: ListView? = null
        try {
            until { list = views(tab.requireView()).filterIsInstance<ListView>().firstOrNull { (it.adapter?.count ?: 0) == count }; list != null }
        } catch (e: IllegalStateException) {
            throw AssertionError("lists of ${tab.javaClass.simpleName}: " + views(tab.requireView()).filterIsInstance<ListView>().map { it.adapter?.count })
        }
        return list!!
    }

    fun row(list: ListView, i: Int): View = list.adapter.getView(i, null, list)

    /** The user picks the item of this title from the menu that popped up last. */
    fun pick(title: String) {
        val popup = shadowOf(context).latestPopupWindow
        val items = views(popup.contentView).filterIsInstance<ListView>().first()
        val i = (0 until items.adapter.count).first { (items.adapter.getItem(it) as MenuItem).title.toString() == title }
        items.performItemClick(items.adapter.getView(i, null, items), i, items.adapter.getItemId(i))
        pump(500, 50)
    }

    /** The titles of the menu that popped up last. */
    fun menuTitles(): List<String> {
        val items = views(shadowOf(context).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        return (0 until items.adapter.count).map { (items.adapter.getItem(it) as MenuItem).title.toString() }
    }

    /** [row] opens the city choice; the user types and picks the first city found. */
    fun chooseCity(shell: FragmentActivity, row: View, query: String) {
        press(row)
        val request = shadowOf(shell).nextStartedActivityForResult
        // Frames wait for the clock while the choice is set up: the screens behind it keep asking for frames, and
        // setting up runs the looper until nothing is left to do.
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val choice = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent)
            .setup().get()
        ShadowChoreographer.setPaused(false)
        choice.findViewById<EditText>(R.id.searchInput).setText(query)
        val list = choice.findViewById<ListView>(R.id.listView)
        until { list.adapter.count > 0 }
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        pump(500, 50)
        shadowOf(shell).receiveResult(request.intent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        pump(500, 50)
    }

    /** Opens the screen [from] started last, over [from], whose window it covers (a covered window draws no more). */
    fun openOver(from: Activity): Activity {
        from.window.decorView.visibility = View.INVISIBLE
        return openStarted(from)
    }

    fun items(path: String, token: String, vararg form: Pair<String, String>): List<JsonObject> =
        api(path, token, *form).getAsJsonArray("items").map { it.asJsonObject }
}
