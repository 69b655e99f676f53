package jobs.entry

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.prefs.AppConfigPrefs
import backend.BackendServer
import com.obsazo.taxi.rides.R
import jobs.ride.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

// The passenger's menu (its social links) and the settings sector's pages (units, about, legal).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class MenuPagesTest : start.AppRun() {

    private fun press(v: View) {
        settle(600)
        v.performClick()
        settle(500)
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun labels(v: View) = all(v).filterIsInstance<TextView>().map { it.text.toString() }

    /** The drawer's sector item with this title, tapped. */
    private fun openSector(a: Activity, title: String) {
        press(rows(a.findViewById(R.id.items_list)).first { title in labels(it) })
    }

    private fun preferences(a: FragmentActivity): PreferenceFragmentCompat =
        a.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().last()

    private fun clickPreference(a: FragmentActivity, key: String) {
        settle(600)
        preferences(a).findPreference<Preference>(key)!!.performClick()
        settle(500)
    }

    /** A browser is installed: it opens web links. */
    private fun browserOpens(url: String) {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Main" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), info)
    }

    // The menu shows the social links the operator published; tapping one opens its page. A link whose
    // app is not installed opens its web page instead, and an entry without any link is left out.
    @Test
    fun theMenuOpensTheSocialLinks() {
        BackendServer.socialLinks += mapOf("name" to "Channel", "icon_url" to "$server/icons/channel.png", "url" to "https://channel.example/rides")
        BackendServer.socialLinks += mapOf("name" to "Messenger", "icon_url" to "$server/icons/messenger.png",
            "deeplink" to "messenger://resolve?domain=rides", "url" to "https://messenger.example/rides")
        BackendServer.socialLinks += mapOf("name" to "Nowhere", "icon_url" to "$server/icons/nowhere.png")
        browserOpens("https://channel.example/rides")
        browserOpens("https://messenger.example/rides")
        signIn("7017778899", "client")
        val shell = launch()
        settle(500)
        val icons = all(shell.findViewById(R.id.navigation_drawer_container_social)).drop(1)
        assertEquals(listOf("Channel", "Messenger"), icons.map { it.contentDescription.toString() })
        press(icons[0])
        assertEquals("https://channel.example/rides", shadowOf(shell).nextStartedActivity.dataString)
        press(icons[1])
        assertEquals("https://messenger.example/rides", shadowOf(shell).nextStartedActivity.dataString)
    }

    // Settings → Units and formats → distance: the user picks the other unit; the app keeps it and shows it.
    // Then About the app → Terms of use opens the server's rules page for passengers; a page the server does not
    // link (open-source software) is not listed.
    @Test
    fun theUserPicksDistanceUnitsAndReadsTheRules() {
        signIn("7017778800", "client")
        val shell = launch() as FragmentActivity
        settle(500)
        openSector(shell, "Settings")
        clickPreference(shell, "format")
        val before = shell.findViewById<TextView>(R.id.format_distance_value).text.toString()
        press(shell.findViewById(R.id.format_distance_layout))
        val dialog = shell.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<androidx.fragment.app.DialogFragment>().single()
        val units = listOf(R.id.rbkm, R.id.rbmi).map { dialog.requireView().findViewById<RadioButton>(it) }
        assertEquals(1, units.count { it.isChecked })
        units.first { !it.isChecked }.isChecked = true
        settle(300)
        val after = AppConfigPrefs.get(context).distanceUnits
        val shown = shell.findViewById<TextView>(R.id.format_distance_value).text.toString()
        assertNotEquals(before, shown)
        assertEquals(context.getString(if (after == "metric") R.string.driver_side_menu_km else R.string.driver_side_menu_miles), shown)

        shell.onBackPressed()
        settle(500)
        clickPreference(shell, "about_application")
        assertNull(preferences(shell).findPreference<Preference>("software_page"))
        clickPreference(shell, "rules")
        val web = all(shell.window.decorView).filterIsInstance<WebView>().single()
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("$server/pages/rules?mode=client", url)
        assertEquals("Rules for passengers", URL(url).readText())
    }
}
