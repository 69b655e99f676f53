package jobs.comms

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.messenger.chat.ChatModule
import com.obsazo.taxi.rides.messenger.chat.UserChatFeature
import com.obsazo.taxi.rides.messenger.chat.domain.ChatContainerArgs
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerActivity
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.CityDriverCallSenderOrRecipientDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import start.ShadowPlayServices

// Chat with the other side of the order (and its call button, the masked phone call).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class ChatTest : CommsRun() {

    /** The chat screens opened, with what drives their lifecycle (closing one ends it as the system does). */
    private val opened = HashMap<Activity, ActivityController<Activity>>()

    /** The chat of the order as the ride screen's chat button opens it (ChatButton.setData builds these args),
     *  once the app has loaded the chat and the first page of its history (or has given up on it). */
    private fun openChat(order: String): Activity {
        val intent = UserChatFeature.getChatIntent(context, ChatContainerArgs(moduleId = ChatModule.CITY.id,
            entityId = order, isCallButtonEnabled = true, isCallOnErrorEnabled = true))
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        val screen = controller.get().also { opened[it] = controller }
        // The conversation shows once the chat and its history have come from the server: the message list is
        // shown and its initial loader gone (later on a busy machine).
        waitFor(20000) {
            val list = screen.findViewById<View>(R.id.conversation_recyclerview_messages)
            val loader = screen.findViewById<View>(R.id.conversation_progressbar_initial_loader)
            unavailable(screen) || list?.visibility == View.VISIBLE && loader?.visibility != View.VISIBLE
        }
        show(screen)
        assertFalse("the chat is unavailable: ${texts(screen.window.decorView)}", unavailable(screen))
        return screen
    }

    private fun unavailable(screen: Activity) = fragments(screen as FragmentActivity).any { it is ChatUnavailableFragment }

    /** The user leaves the chat: the screen finishes and the system destroys it, which releases the chat's
     *  component (ChatContainerActivity.onDestroy). Robolectric's finish() alone leaves the screen alive, and the
     *  next chat screen would join its store a second time, each request then made twice at once. */
    private fun close(screen: Activity) {
        screen.finish()
        opened.remove(screen)!!.pause().stop().destroy()
        settle(200)
    }

    private fun history(chat: String, token: String) =
        raw("messenger/chat/v1/chats/$chat/history", token).getAsJsonArray("messages").map { it.asJsonObject }

    // The passenger opens the chat of the accepted order, reads the driver's message and answers;
    // the driver gets the answer, and sees the message marked read.
    @Test
    fun thePassengerReadsTheDriversMessageAndAnswers() {
        signIn("7011234567", "client")
        launch()
        val driver = otherSide("7017654321", "driver")
        val order = acceptedOrder(appToken(), driver)
        val chat = raw("messenger/chat/v1/chats?module_id=1&entity=$order", driver)["chat_id"].asString
        raw("messenger/chat/v1/chats/$chat/messages", driver, """{"uuid":"d-1","type":"text","data":{"text":"I have arrived"}}""")
        val screen = openChat(order)
        screen.findViewById<EditText>(R.id.conversation_edittext_message).setText("  I am at the gate ")
        screen.findViewById<Button>(R.id.conversation_button_send).performClick()
        // The answer and the read mark reach the server on the app's own threads (later on a busy machine).
        fun messages() = history(chat, driver).associateBy { it["data"].asJsonObject["text"].asString }
        waitFor(15000) { messages().size >= 2 && messages()["I have arrived"]?.get("status")?.asString == "read" }
        settle(300)
        show(screen)
        val messages = messages()
        assertEquals(setOf("I have arrived", "I am at the gate"), messages.keys)
        assertEquals("read", messages.getValue("I have arrived")["status"].asString)
        assertEquals("", screen.findViewById<EditText>(R.id.conversation_edittext_message).text.toString())
    }

    // From the ride screen: the driver on the way taps Contact; the sheet's first choice (the passenger) gives the chat
    // button the order's chat, on as the city has chat (chat_enabled); the button opens that chat (the screen the tests
    // above talk in).
    @Test
    fun theDriverOpensTheOrdersChatFromTheRideScreen() {
        val a = bid()
        val map = ride(a)
        press(map.requireView().findViewById(R.id.cancel_button))
        val sheet = shown<CityDriverCallSenderOrRecipientDialogFragment>(a, "the contact sheet")
        press(sheet.requireView().findViewById(R.id.dialog_driver_call_sender_button))
        val button = map.requireView().findViewById<View>(R.id.chat_button)
        assertTrue(button.isEnabled)
        press(button)
        val chat = generateSequence { shadowOf(a).nextStartedActivity }.last { it.component != null }
        assertEquals(ChatContainerActivity::class.java.name, chat.component!!.className)
        val args = chat.extras!!.let { e -> e.keySet().map { e.get(it) } }
        assertTrue(args.toString(), args.containsAll(listOf(ChatModule.CITY.id, order()["id"].asString)))
    }

    // The call button of the chat asks the server for the number to dial (messenger/call/make) and
    // opens the dialer with it; once the ride is over, the chat is read-only and offers no input.
    @Test
    fun theCallButtonDialsTheOtherSideAndAClosedRidesChatIsReadOnly() {
        signIn("7011234567", "client")
        launch()
        val driver = otherSide("7017654321", "driver")
        val order = acceptedOrder(appToken(), driver)
        val screen = openChat(order)
        screen.findViewById<View>(R.id.conversation_imageview_call).performClick()
        // The number comes from the server (messenger/call/make) before the dialer opens; the app may have started
        // other screens meanwhile (its permission requests).
        val started = mutableListOf<Intent>()
        runCatching { waitFor(15000) {
            generateSequence { shadowOf(screen.application).nextStartedActivity }.forEach { started.add(it) }
            started.any { it.action == Intent.ACTION_DIAL }
        } }
        val dial = started.firstOrNull { it.action == Intent.ACTION_DIAL }
        assertEquals("started: ${started.map { it.action }}", Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:77017654321", dial?.data.toString())
        close(screen)

        api("setorderstatus", driver, "order_id" to order, "stage" to "driverdone")
        val closed = openChat(order)
        assertEquals(View.GONE, closed.findViewById<View>(R.id.conversation_container_input_background).visibility)
    }

    // The passenger's mistakes as the chat answers them: a message of blanks is not sent (the send button
    // stays off, and a tap sends nothing and leaves the input); a message that can't reach the server (the
    // phone has lost its connection) stays in the conversation marked as not delivered.
    @Test
    fun aBlankMessageIsNotSentAndAnUndeliveredOneIsMarked() {
        signIn("7011234567", "client")
        launch()
        val driver = otherSide("7017654321", "driver")
        val order = acceptedOrder(appToken(), driver)
        val chat = raw("messenger/chat/v1/chats?module_id=1&entity=$order", driver)["chat_id"].asString
        val screen = openChat(order)
        val input = screen.findViewById<EditText>(R.id.conversation_edittext_message)
        val send = screen.findViewById<Button>(R.id.conversation_button_send)
        input.setText("   ")
        assertFalse(send.isEnabled)
        Thread.sleep(600)
        send.performClick()
        settle(1000)
        assertEquals(emptyList<Any>(), history(chat, driver))
        assertEquals("   ", input.text.toString())

        BackendServer.stop()
        input.setText("Are you near?")
        Thread.sleep(600)
        send.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.conversation_recyclerview_messages)
        fun undelivered() = run {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            views(list).firstOrNull { it.id == R.id.imageview_delivery_error && it.visibility == View.VISIBLE }
        }
        waitFor(30000) { undelivered() != null }
        show(screen)
        assertTrue("Are you near?" in texts(list))
        assertEquals("", input.text.toString())
    }
}
