package app.ride.ui

import org.robolectric.RuntimeEnvironment
import java.util.Locale
import app.prefs.AppConfigPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's language at start: MainApplication wraps its base context with RuLocaleMigration.
// The device is in Ukrainian from the app's first start on.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "uk-rUA")
class RuLocaleMigrationTest {

    private val initial = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(initial)

    private fun localeAtStart(deviceLocale: Locale): Locale {
        Locale.setDefault(deviceLocale)
        val context = RuLocaleMigration.wrapContext(RuntimeEnvironment.getApplication())
        return context.resources.configuration.locales[0]
    }

    @Test
    fun aDeviceInALanguageThatFallsBackToRussianStartsInRussianAndKeepsIt() {
        // A new install: the first start's check hasn't run yet.
        AppConfigPrefs.getInstance(RuntimeEnvironment.getApplication()).isFirstLaunchLocaleChecked = false
        assertEquals(Locale("ru", "RU"), localeAtStart(Locale("uk", "UA")))
        // Stored on the first start, so a later change of the device language doesn't undo it.
        assertEquals(Locale("ru", "RU"), localeAtStart(Locale("en", "US")))
    }
}
