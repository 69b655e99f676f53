package jobs.entry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout
import com.obsazo.taxi.rides.legacy.feature.registration.RegistrationFragment
import com.obsazo.taxi.rides.ui.deeplink.DeeplinkActivity
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.time.Duration

// A new passenger completes the registration steps the server asks for, and confirms the e-mail.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class RegistrationTest : start.AppRun() {

    private fun press(v: View) {
        settle(600)
        v.performClick()
        settle(500)
    }

    /** The passenger signed in, with location allowed, whose profile the server asks to complete with an e-mail. */
    private fun newPassenger(phone: String): FragmentActivity {
        server.length // the stand-in starts (with no operator's settings) before the operator sets the steps
        BackendServer.registrationSteps += mapOf("name" to "email", "skippable" to false, "title" to "Your e-mail",
            "description" to "For receipts")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn(phone, "client")
        val shell = launch() as FragmentActivity
        waitFor(8000) { fragments(shell).any { it is RegistrationFragment } && shell.findViewById<View>(R.id.reg_email_edittext_email) != null }
        return shell
    }

    private fun enterEmail(shell: Activity, email: String) {
        shell.findViewById<EditText>(R.id.reg_email_edittext_email).setText(email)
        press(shell.findViewById(R.id.reg_email_button_next))
    }

    // The city screen opens registration for the step the server asks for; the e-mail given there goes to
    // the server with the profile, which then asks nothing more, and the passenger's city screen opens.
    @Test
    fun aNewPassengerCompletesTheRegistrationStep() {
        val shell = newPassenger("7018880011")
        enterEmail(shell, "new.rider@example.com")
        waitFor(8000) { BackendServer.users["77018880011"]!!.fields["email"] != null }
        assertEquals("new.rider@example.com", BackendServer.users["77018880011"]!!.fields["email"])
        assertEquals("client", BackendServer.users["77018880011"]!!.mode)
        waitFor(8000) { !(context as MainApplication).user.hasPendingRegistration() }
    }

    // An address that is not an e-mail is refused on the step, with the app's message, and nothing
    // is sent.
    @Test
    fun anInvalidEmailIsRefusedOnTheStep() {
        val shell = newPassenger("7018880022")
        enterEmail(shell, "new.rider@")
        val field = shell.findViewById<EditTextLayout>(R.id.input_layout)
        assertTrue(field.isError)
        assertEquals(context.getString(R.string.error_invalid_email), field.helpText.toString())
        assertNull(BackendServer.users["77018880022"]!!.fields["email"])
        assertTrue(fragments(shell).any { it is RegistrationFragment })
    }

    // On the confirmation screen the e-mail link opens, the passenger has the link sent again, opens it
    // from the mail, and coming back to the app the screen sees the address confirmed and closes.
    @Test
    fun thePassengerConfirmsTheEmailFromTheResentLink() {
        signIn("7018880033", "client")
        val token = (context as MainApplication).user.getAuthToken()
        api("email", token, "email" to "rider@example.com")
        launch()
        val first = BackendServer.sentMail("rider@example.com")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://rideapp.example/verification_email?key=1"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        val trampoline = Robolectric.buildActivity(DeeplinkActivity::class.java, link).setup().get()
        settle(1000)
        val step = generateSequence { shadowOf(trampoline).nextStartedActivity }
            .first { it.component?.className == RegistrationActivity::class.java.name }
        val confirm = Robolectric.buildActivity(RegistrationActivity::class.java, step).setup()
        settle(1000)
        // The server's resend timer runs out before the button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        press(confirm.get().findViewById(R.id.email_verification_button_resend))
        waitFor(5000) { BackendServer.sentMail("rider@example.com") != first }
        val again = BackendServer.sentMail("rider@example.com")!!
        assertNotEquals(first, again)
        assertEquals("E-mail confirmed", URL(again).readText())
        confirm.pause().resume()
        waitFor(5000) { confirm.get().isFinishing }
        assertEquals("verified", api("email/status", token)["status"].asString)
    }
}
