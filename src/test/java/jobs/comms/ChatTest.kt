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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowPlayServices

// J31: chat with the other side of the order (and its call button, J33's masked phone call).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class ChatTest : CommsRun() {

    /** The chat of the order as the ride screen's chat button opens it (ChatButton.setData builds these args). */
    private fun openChat(order: String): Activity {
        val intent = UserChatFeature.getChatIntent(context, ChatContainerArgs(moduleId = ChatModule.CITY.id,
            entityId = order, isCallButtonEnabled = true, isCallOnErrorEnabled = true))
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle(1500)
        // The conversation comes in once the chat is loaded from the server, later on a busy machine.
        repeat(40) { if (screen.findViewById<View>(R.id.conversation_container_input_background) == null) settle(250) }
        show(screen)
        return screen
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
        settle(1500)
        show(screen)
        val messages = history(chat, driver).associateBy { it["data"].asJsonObject["text"].asString }
        assertEquals(setOf("I have arrived", "I am at the gate"), messages.keys)
        assertEquals("read", messages.getValue("I have arrived")["status"].asString)
        assertEquals("", screen.findViewById<EditText>(R.id.conversation_edittext_message).text.toString())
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
        settle(1500)
        val dial = shadowOf(screen.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:77017654321", dial?.data.toString())
        screen.finish()

        api("setorderstatus", driver, "order_id" to order, "stage" to "driverdone")
        val closed = openChat(order)
        assertTrue(closed.findViewById<View>(R.id.conversation_container_input_background).visibility != View.VISIBLE)
    }
}
