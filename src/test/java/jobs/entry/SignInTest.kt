package jobs.entry

import android.content.Intent
import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.Status
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Signing in with a phone number and the code the server sent, on the screen a new install is led to.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class SignInTest : start.AppRun() {

    private fun enterPhone(screen: AuthorizationActivity, phone: String) {
        screen.findViewById<EditText>(R.id.ui_phone_layout_edit_text).setText(phone)
        screen.findViewById<View>(R.id.authorization_phone_btn_next).performClick()
        settle(600) // taps closer than 500 ms apart count as one (setDebouncedClickListener)
    }

    private fun enterCode(screen: AuthorizationActivity, code: String) {
        waitFor { screen.findViewById<View>(R.id.authorization_authcode_edittext_code) != null }
        screen.findViewById<EditText>(R.id.authorization_authcode_edittext_code).setText(code)
    }

    // The code sent to the number signs the user in; the app starts over from splash, which leads on.
    @Test
    fun aNewUserSignsInWithPhoneAndCode() {
        val screen = launch() as AuthorizationActivity
        enterPhone(screen, "7051112233")
        waitFor { BackendServer.sentCode("77051112233") != null }
        enterCode(screen, BackendServer.sentCode("77051112233")!!)
        val splash = nextIntent(screen)
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        val token = (context as MainApplication).user.getAuthToken()
        assertEquals("77051112233", api("getprofile", token).getAsJsonObject("profile")["phone"].asString)
        // A new number has no profile yet: the splash leads on to the registration.
        assertEquals(RegistrationActivity::class.java.name, nextIntent(open(splash)).component!!.className)
    }

    // The SMS with the code, handed on by the SMS Retriever as Play services broadcasts it, fills in
    // the code by itself and signs the user in.
    @Test
    fun theCodeFromTheSmsSignsIn() {
        val screen = launch() as AuthorizationActivity
        enterPhone(screen, "7051112255")
        waitFor { BackendServer.sentCode("77051112255") != null }
        waitFor { screen.findViewById<View>(R.id.authorization_authcode_edittext_code) != null }
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: ${BackendServer.sentCode("77051112255")}")
        context.sendBroadcast(sms)
        assertEquals(SplashActivity::class.java.name, nextIntent(screen).component!!.className)
        assertEquals("77051112255", api("getprofile", (context as MainApplication).user.getAuthToken()).getAsJsonObject("profile")["phone"].asString)
    }

    // The rules: a number shorter than 6 digits is refused on the screen and no code is sent;
    // a wrong code is refused by the server and the user stays signed out on the code step.
    @Test
    fun aShortNumberOrAWrongCodeDoesNotSignIn() {
        val screen = launch() as AuthorizationActivity
        enterPhone(screen, "70511")
        val phoneLayout = screen.findViewById<View>(R.id.ui_phone_layout_edit_text).parent.let { p ->
            generateSequence(p) { it.parent }.filterIsInstance<EditTextLayout>().first()
        }
        assertTrue(phoneLayout.isError)
        assertEquals(context.getString(R.string.PHONE_FORMAT_ERROR), phoneLayout.helpText.toString())
        assertNull(BackendServer.sentCode("770511"))

        enterPhone(screen, "7051112244")
        waitFor { BackendServer.sentCode("77051112244") != null }
        val code = BackendServer.sentCode("77051112244")!!
        enterCode(screen, if (code == "0000") "1111" else "0000")
        settle(1000)
        assertEquals("", (context as MainApplication).user.getAuthToken())
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(code, BackendServer.sentCode("77051112244"))
    }
}
