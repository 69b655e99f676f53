package jobs.crosscut

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenFragment
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun
import start.ShadowPlayServices

// The server publishes a newer app version; the signed-in passenger's main screen offers the update,
// "later" closes the offer, and the next start within a day doesn't offer it again. The server that no longer
// serves the installed version refuses its requests, and the app must be updated.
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

    /** The update screen's element with this test tag, as a screen reader finds it (the screen is Compose). */
    private fun element(update: UpdateScreenFragment, tag: String): SemanticsNode? {
        val root = views(update.requireView()).filterIsInstance<RootForTest>().single().semanticsOwner.unmergedRootSemanticsNode
        return generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    // The operator stops serving the installed version (1.13.0): the passenger's next request is refused, and the
    // main screen gives way to the update screen with the server's text and no way to skip it. Its button opens
    // the app's store page and the screen stays; a refusal within the server's period doesn't put it up anew;
    // back closes the app.
    @Test
    fun anAppBelowTheLeastServedVersionMustBeUpdated() {
        signIn("7031234569", "client")
        val screen = launch() as FragmentActivity
        BackendServer.leastAppVersion = "1.14.0"
        val update = shown<UpdateScreenFragment>(screen, "the forced update")
        until(what = "the update screen's text") { element(update, "UpdateScreen_Text_Message") != null }
        assertEquals(listOf("Update the app to version 1.14.0 to go on"),
            element(update, "UpdateScreen_Text_Message")!!.config[SemanticsProperties.Text].map { it.text })
        assertNull(element(update, "UpdateScreen_Button_Skip"))

        element(update, "UpdateScreen_Button_Update")!!.config[SemanticsActions.OnClick].action!!()
        until(what = "the store page") {
            generateSequence { shadowOf(screen).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.data == Uri.parse("market://details?id=com.obsazo.taxi.rides") }
        }
        val refused = BackendServer.requests.size
        until(what = "the next refused ping") { BackendServer.requests.drop(refused).any { it.startsWith("ping ") } }
        pump(500)
        assertSame(update, fragments(screen).filterIsInstance<UpdateScreenFragment>().single())

        screen.onBackPressed()
        until(what = "the app to close") { screen.isFinishing }
    }
}
