package jobs.orderform

import android.widget.TextView
import com.google.gson.JsonParser
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// J18: the form's price row opens the set-price dialog, its payment row the payment-method dialog; the price and
// the method chosen there reach the form and go out with the order. J17: for a courier order the set-price
// dialog's options open the parcel's delivery details, whose recipient goes out with the order; door to door
// without its flats is refused there.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class OrderDialogsTest : FormRun() {

    @Test
    fun aPassengerSetsThePriceAndPaysByCard() {
        openForm(card = true)
        pickAddress(R.id.inputFrom, "City Park")
        pickAddress(R.id.inputTo, "Airport")
        press(view(R.id.formInput).findViewById(R.id.comment)) // the price shown
        shown<SetPriceDialogFragment>(screen, "the set-price dialog")
        type(R.id.set_price_edittext, "750")
        tap(R.id.set_price_selectable_payment_method)
        shown<PaymentMethodDialogFragment>(screen, "the payment methods")
        tapText(texts(view(R.id.items_list)).first { it.startsWith("Card") })
        tap(R.id.action_button)
        assertTrue("the price is on the form", texts(form.requireView()).any { "750" in it })
        assertEquals("card", formState().orderTypeInfo!!.paymentMethods.first { it.isSelected }.method?.name?.lowercase())
        val order = sendOrder()
        assertEquals(listOf("750", "card"), listOf(order["price"].asBigDecimal.stripTrailingZeros().toPlainString(),
            JsonParser.parseString(order["payment_info"].asString).asJsonObject["method"].asString.lowercase()))
    }

    @Test
    fun aPassengerGivesTheParcelsRecipient() {
        openForm()
        tapText("Courier")
        pickAddress(R.id.inputFrom, "City Park")
        pickAddress(R.id.inputTo, "Airport")
        tap(R.id.formInput)
        shown<SetPriceDialogFragment>(screen, "the set-price dialog")
        tap(R.id.lb_options)
        shown<DeliveryDetailsDialogFragment>(screen, "the delivery details")
        // Door to door asks for both flats: without them the dialog's button says so and takes no tap.
        tap(R.id.delivery_details_door_to_door_switch)
        val done = view(R.id.delivery_details_button_done) as TextView
        assertFalse(done.isEnabled)
        assertEquals(context.getString(R.string.sentToDriversOff), done.text.toString())
        tap(R.id.delivery_details_door_to_door_switch)
        type(R.id.delivery_details_recipient_phone_edittext, "77012223344")
        tap(R.id.delivery_details_button_done)
        tap(R.id.action_button)
        assertEquals("77012223344", sendOrder()["recipient_phone"].asString)
    }
}
