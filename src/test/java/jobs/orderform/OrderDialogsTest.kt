package jobs.orderform

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsDialogFragment
import com.obsazo.taxi.rides.city.passenger.entrance_dialog.v2.EntranceDialogFragmentV2
import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerFragment
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.destination_list.DestinationListDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The form's price row opens the set-price dialog, its payment row the payment-method dialog; the price and
// the method chosen there reach the form and go out with the order. For a courier order the set-price
// dialog's options open the parcel's delivery details, whose recipient goes out with the order; door to door
// without its flats is refused there. A taxi's options (a wish, a comment), the pickup's entrance and the list of
// stops, each opened from the form, go out with the order.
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
        // The form redraws for the courier type once its info is in.
        until(what = "the courier form") { formState().run { isCourier == true && !optionsLoading && !formGlobalLoading } }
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

    @Test
    fun aPassengerGivesWishesAnEntranceAndStops() {
        openForm()
        pickAddress(R.id.inputFrom, "City Park")
        pickAddress(R.id.inputTo, "Airport")
        tap(R.id.formInput)
        shown<SetPriceDialogFragment>(screen, "the set-price dialog")
        tap(R.id.lb_options)
        shown<OptionsPickerFragment>(screen, "the options")
        tapText("Child seat")
        press(views(view(R.id.content)).first { it is TextView && it !is CompoundButton }) // the comment
        until(what = "the comment dialog") { fragments(screen).any { it.tag == "CommentDialogFragment" && it.view != null } }
        type(R.id.binding_comment_dialog_edit_text, "Ring at the gate")
        tap(R.id.options_picker_comment_button_save)
        tap(R.id.options_picker_button_main)
        tap(R.id.action_button)
        // The pickup's entrance chip.
        press(form.requireView().findViewById<View>(R.id.inputFrom).findViewById(R.id.endText))
        shown<EntranceDialogFragmentV2>(screen, "the entrance dialog")
        type(R.id.entrance_field, "3")
        tap(R.id.done_button)
        assertTrue("the entrance is on its chip", texts(form.requireView()).contains("Entrance 3"))
        // A second stop; the row counts them and opens their list, where the second is removed.
        pickAddress(R.id.inputTo, "Central Market", R.id.endIcon)
        assertTrue(texts(form.requireView()).contains("2 stops"))
        press(form.requireView().findViewById<View>(R.id.inputTo).findViewById(R.id.textField))
        shown<DestinationListDialogFragment>(screen, "the list of stops")
        val stops = view(R.id.list) as RecyclerView
        assertEquals(2, stops.adapter!!.itemCount)
        press(views(stops.getChildAt(1)).last { it.hasOnClickListeners() }) // its remove button
        val order = sendOrder()
        assertEquals(listOf("[\"childseat\"]", "\"Ring at the gate\"", "\"3\"", "\"Airport\""),
            listOf("wishes", "wishes_comment", "entrance", "to").map { order[it]?.toString() })
        assertFalse("Central Market" in order["route"].toString())
    }
}
