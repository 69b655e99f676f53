package jobs.account

import app.prefs.AppConfigPrefs
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import jobs.ride.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The settings sector's screens (language, theme), from the menu.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class SettingsTest : Shell() {

    // Settings → Language lists the app's languages; picking another sends it with the profile sync.
    @Test
    fun anotherLanguageGoesToTheServer() {
        val shell = openAsPassenger()
        clickPreference(openSettings(shell), "language")
        val before = BackendServer.users["77011234567"]!!.settings["locale"]
        val languages = rows(shell.findViewById(R.id.content_list))
        println("languages: ${languages.map { texts(it) }} before=$before")
        tap(languages[1])
        waitFor { BackendServer.users["77011234567"]!!.settings["locale"] != before }
        println("after=${BackendServer.users["77011234567"]!!.settings["locale"]}")
        assertNotEquals(before, BackendServer.users["77011234567"]!!.settings["locale"])
    }

    // Settings → Night mode lists the theme modes; picking one keeps it in the app's settings.
    @Test
    fun aPickedThemeModeIsKept() {
        val shell = openAsPassenger()
        clickPreference(openSettings(shell), "night_mode")
        assertEquals(ThemeModeType.SYSTEM_MODE, AppConfigPrefs.get(context).themeModeType)
        val modes = rows(shell.findViewById(R.id.theme_mode_list))
        println("modes: ${modes.map { texts(it) }}")
        tap(modes[1])
        println("theme=${AppConfigPrefs.get(context).themeModeType}")
        assertNotEquals(ThemeModeType.SYSTEM_MODE, AppConfigPrefs.get(context).themeModeType)
    }

    // The rule (LocaleViewModel.selectLocale): tapping the language already in use (the device's English) sends
    // nothing: no profile sync goes out and the server keeps the profile's language.
    @Test
    fun theLanguageInUseSendsNothing() {
        val shell = openAsPassenger()
        clickPreference(openSettings(shell), "language")
        val before = BackendServer.users["77011234567"]!!.settings["locale"]
        val sent = BackendServer.requests.size
        tap(rows(shell.findViewById(R.id.content_list)).first { row -> texts(row).any { it.startsWith("English") } })
        settle(1500)
        assertTrue(BackendServer.requests.drop(sent).none { it.startsWith("getprofile") })
        assertEquals(before, BackendServer.users["77011234567"]!!.settings["locale"])
    }
}
