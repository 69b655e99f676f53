package jobs.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.changephone.ChangePhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// Changing the phone number, from the settings.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class PhoneTest : Shell() {

    // Settings → the number → confirm; the user enters the new number, gets a code on it and enters
    // it: the server's account and the app now hold the new number.
    @Test
    fun theNumberChangesWithTheCodeSentToTheNewNumber() {
        val shell = openAsPassenger()
        clickPreference(openSettings(shell), "changenumber")
        confirmDialog()
        val change = openStarted(shell)
        assertEquals(ChangePhoneActivity::class.java, change.javaClass)
        // The number goes with the country code the screen shows.
        val newPhone = change.findViewById<TextView>(R.id.messageText).text.toString().removePrefix("+") + "7051112233"
        change.findViewById<EditText>(R.id.inputSecond).setText("7051112233")
        tap(change.findViewById<View>(R.id.cancelButton_5))
        waitFor { BackendServer.sentCode(newPhone) != null }
        change.findViewById<EditText>(R.id.inputFirst).setText(BackendServer.sentCode(newPhone))
        // The server's answer reaches the app a little after the server has changed the account.
        waitFor { (context as MainApplication).user.phone == newPhone }
        assertEquals(setOf(newPhone), BackendServer.users.keys)
    }

    // The rules (ChangePhonePresenter): an empty number and a number too short are refused on the screen
    // with the app's messages, and no code is sent; a wrong code for the new number changes nothing on the server
    // or in the app, and the code step waits again with its field emptied.
    @Test
    fun anEmptyOrShortNumberOrAWrongCodeChangesNothing() {
        val shell = openAsPassenger()
        clickPreference(openSettings(shell), "changenumber")
        confirmDialog()
        val change = openStarted(shell)
        val country = change.findViewById<TextView>(R.id.messageText).text.toString().removePrefix("+")
        fun send(phone: String) {
            change.findViewById<EditText>(R.id.inputSecond).setText(phone)
            tap(change.findViewById<View>(R.id.cancelButton_5))
        }
        fun codesAsked() = BackendServer.requests.toList().count { it.startsWith("authorization") }
        val asked = codesAsked()
        send("")
        assertTrue(ShadowToast.showedToast(change.getString(R.string.sms_send_errorphone_empty)))
        send("70511")
        assertTrue(ShadowToast.showedToast(change.getString(R.string.sms_send_errornumber)))
        assertEquals(asked, codesAsked())

        send("7051112233")
        waitFor { BackendServer.sentCode(country + "7051112233") != null }
        val code = BackendServer.sentCode(country + "7051112233")!!
        change.findViewById<EditText>(R.id.inputFirst).setText(if (code == "0000") "1111" else "0000")
        settle(1500)
        assertEquals(setOf("77011234567"), BackendServer.users.keys)
        assertEquals("77011234567", (context as MainApplication).user.phone)
        assertEquals("", change.findViewById<EditText>(R.id.inputFirst).text.toString())
        assertTrue(change.findViewById<View>(R.id.inputFirst).visibility == View.VISIBLE)
    }
}
