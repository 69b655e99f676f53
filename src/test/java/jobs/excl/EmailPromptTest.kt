package jobs.excl

import android.view.View
import android.widget.EditText
import app.common.getAppComponent
import app.result.NavigationResultKey
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioAction
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailFragment
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailFragment
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import experiment.EmailExperimentCase
import jobs.orderform.FormRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The pre-order e-mail prompt (WeldaLio): where the operator requires an e-mail of card payers
// (config.email_fill_on_card_add = 2), a passenger with none who orders by card from the order form is held
// back (OrderViewModel.confirmOrder -> WeldaLioScreen(ADD_ORDER)). The passenger enters an e-mail and adds it:
// the profile call reaches the stand-in, the app keeps the e-mail, the success screen follows and its button
// hands the case back to the form on the app's result bus, which then sends the order.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class EmailPromptTest : FormRun() {

    /** A ride paid by card ordered from the form; the e-mail prompt shows instead of the driver search. */
    private fun openPrompt(): View {
        server
        BackendServer.emailFillOnCardAdd = 2
        openForm(card = true)
        pickAddress(R.id.inputFrom, "City Park")
        pickAddress(R.id.inputTo, "Airport")
        tap(R.id.formInput)
        shown<SetPriceDialogFragment>(screen, "the set-price dialog")
        tap(R.id.set_price_selectable_payment_method)
        shown<PaymentMethodDialogFragment>(screen, "the payment methods")
        tapText(texts(view(R.id.items_list)).first { it.startsWith("Card") })
        tap(R.id.action_button)
        press(form.requireView().findViewById(R.id.loadingButton))
        return shown<EmailFragment>(screen, "the e-mail prompt").requireView()
    }

    @Test
    fun aPassengerAddsAnEmailAndTheOrderGoesOut() {
        val prompt = openPrompt()
        prompt.findViewById<EditText>(R.id.et_email).setText("rider@example.com")
        tap(prompt.findViewById<View>(R.id.btn_add))
        val success = shown<SuccessEmailFragment>(screen, "the success screen")

        assertEquals("rider@example.com", api("getprofile", passenger).getAsJsonObject("profile")["email"].asString)
        assertEquals("rider@example.com", (context as MainApplication).user.getEmail())

        val results = success.getAppComponent().getSessionStore().subject.test()
        tap(success.requireView().findViewById<View>(R.id.btn_next))
        assertEquals(listOf(NavigationResultKey.EMAIL_EXPERIMENT to WeldaLioAction.Success(EmailExperimentCase.ADD_ORDER)),
            results.values())
        until(what = "the search screen") { fragments(screen).any { it is ClientSearchDriverFragment } }
        assertEquals("Airport", api("getactiveorder", passenger).getAsJsonObject("order")["to"].asString)
    }

    // The rule the prompt rests on: an address that is no e-mail never reaches the server; the field shows the
    // error, and the order held back is not sent.
    @Test
    fun anInvalidEmailIsNotSent() {
        val prompt = openPrompt()
        prompt.findViewById<EditText>(R.id.et_email).setText("rider@example")
        tap(prompt.findViewById<View>(R.id.btn_add))
        settle(1000)

        val field = prompt.findViewById<EditTextLayout>(R.id.input_layout)
        assertTrue(field.isError)
        assertEquals(context.getString(R.string.errorInvalidEmail), field.helpText.toString())
        assertFalse(fragments(screen).any { it is SuccessEmailFragment })
        assertNull(api("getprofile", passenger).getAsJsonObject("profile")["email"])
        assertEquals(0, api("getclientorders", passenger).getAsJsonArray("items").size())
    }
}
