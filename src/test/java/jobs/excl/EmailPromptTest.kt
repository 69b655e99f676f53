package jobs.excl

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.common.getAppComponent
import app.result.NavigationResultKey
import app.screens.WeldaLioScreen
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioAction
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailFragment
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailFragment
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout
import experiment.EmailExperimentCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J05, the pre-order e-mail prompt (WeldaLio): the order form that opens it (OrderViewModel:
// router.navigateTo(WeldaLioScreen(case))) is not in the build, so the test opens the screen object the app builds
// there in the passenger's fragment container, as the app's navigator does. The passenger enters an e-mail and
// adds it: the profile call reaches the stand-in, the app keeps the e-mail, the success screen follows and its
// button hands the case back to the order screen on the app's result bus.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class EmailPromptTest : start.AppRun() {

    private fun openPrompt(phone: String): Pair<FragmentActivity, String> {
        signIn(phone, "client")
        val token = (context as MainApplication).user.getAuthToken()
        val a = launch() as FragmentActivity
        val fm = a.supportFragmentManager
        fm.beginTransaction()
            .replace(R.id.container_fragment, WeldaLioScreen(EmailExperimentCase.ADD_ORDER).createFragment(fm.fragmentFactory))
            .addToBackStack(null)
            .commit()
        waitFor { fragments(a).any { it is EmailFragment && it.view != null } }
        return a to token
    }

    private fun email(a: FragmentActivity) = fragments(a).filterIsInstance<EmailFragment>().single().requireView()

    @Test
    fun aPassengerAddsAnEmail() {
        val (a, token) = openPrompt("7011111111")
        val screen = email(a)
        screen.findViewById<EditText>(R.id.et_email).setText("rider@example.com")
        tap(screen.findViewById(R.id.btn_add))
        waitFor { fragments(a).any { it is SuccessEmailFragment && it.view != null } }

        assertEquals("rider@example.com", api("getprofile", token).getAsJsonObject("profile")["email"].asString)
        assertEquals("rider@example.com", (context as MainApplication).user.getEmail())

        val success = fragments(a).filterIsInstance<SuccessEmailFragment>().single()
        val results = success.getAppComponent().getSessionStore().subject.test()
        tap(success.requireView().findViewById(R.id.btn_next))
        assertEquals(listOf(NavigationResultKey.EMAIL_EXPERIMENT to WeldaLioAction.Success(EmailExperimentCase.ADD_ORDER)),
            results.values())
    }

    // The rule the prompt rests on: an address that is no e-mail never reaches the server; the field shows the error.
    @Test
    fun anInvalidEmailIsNotSent() {
        val (a, token) = openPrompt("7011111112")
        val screen = email(a)
        screen.findViewById<EditText>(R.id.et_email).setText("rider@example")
        tap(screen.findViewById(R.id.btn_add))
        settle(1000)

        val field = screen.findViewById<EditTextLayout>(R.id.input_layout)
        assertTrue(field.isError)
        assertEquals(context.getString(R.string.errorInvalidEmail), field.helpText.toString())
        assertFalse(fragments(a).any { it is SuccessEmailFragment })
        assertNull(api("getprofile", token).getAsJsonObject("profile")["email"])
    }
}
