package jobs.crosscut

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenFragment
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun
import start.ShadowPlayServices

// J58: the server publishes a newer app version; the signed-in passenger's main screen offers the update,
// "later" closes the offer, and the next start within a day doesn't offer it again.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class AppUpdateTest : AppRun() {

    @Test
    fun aNewerVersionIsOfferedAndLaterPutsItOffForADay() {
        signIn("7031234567", "client")
        BackendServer.latestAppVersion = "1.14.0"
        val screen = launch() as FragmentActivity
        assertEquals(ClientActivity::class.java, screen.javaClass)
        assertTrue(fragments(screen).any { it is UpdateScreenFragment })

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragments(screen).any { it is UpdateScreenFragment && it.isAdded })

        // The next start of the passenger shell within the day.
        val again = Robolectric.buildActivity(ClientActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragments(again).any { it is UpdateScreenFragment })
    }

    // The operator publishes the version the passenger already has (1.13.0): there is nothing to update to, so the
    // main screen shows without the offer.
    @Test
    fun theInstalledVersionIsNotOffered() {
        signIn("7031234568", "client")
        BackendServer.latestAppVersion = "1.13.0"
        val screen = launch() as FragmentActivity
        assertEquals(ClientActivity::class.java, screen.javaClass)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragments(screen).any { it is UpdateScreenFragment })
    }
}
