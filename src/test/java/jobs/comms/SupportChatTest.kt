package jobs.comms

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.support_chat.webim.ui.WebimChatFragment
import com.obsazo.taxi.rides.messenger.chat_common.ui.SelectMediaSourceDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowPlayServices

// Support chat. The side menu's "support" sector opens the support chat with the sector's chat
// account (Webim; its SDK is a local stand-in: the visitor's messages are kept, no operator joins).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class SupportChatTest : CommsRun() {

    private fun openFromMenu(main: Activity, title: String) {
        tap(find(main.window.decorView, title)!!)
        settle(1000)
    }

    // The passenger writes to support: the chat with the sector's account opens and shows the message sent.
    @Test
    fun thePassengerWritesToSupport() {
        signIn("7011234567", "client")
        val main = launch() as FragmentActivity
        openFromMenu(main, "Support")
        show(main)
        val chat = fragments(main).filterIsInstance<WebimChatFragment>().single()
        chat.requireView().findViewById<EditText>(R.id.chat_fragment_edittext).setText(" My card was charged twice ")
        chat.requireView().findViewById<View>(R.id.v_send).performClick()
        settle(1000)
        show(main)
        val list = chat.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chat_fragment_recyclerview)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertTrue(find(list, "My card was charged twice") != null)
        assertEquals("", chat.requireView().findViewById<EditText>(R.id.chat_fragment_edittext).text.toString())
    }

    // A message of blanks is not sent: the send button stays off, and a tap sends nothing and leaves the input.
    @Test
    fun aBlankMessageIsNotSent() {
        signIn("7011234567", "client")
        val main = launch() as FragmentActivity
        openFromMenu(main, "Support")
        val chat = fragments(main).filterIsInstance<WebimChatFragment>().single()
        val input = chat.requireView().findViewById<EditText>(R.id.chat_fragment_edittext)
        val send = chat.requireView().findViewById<View>(R.id.v_send)
        input.setText("   ")
        assertFalse(send.isEnabled)
        val list = chat.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chat_fragment_recyclerview)
        val before = list.adapter!!.itemCount
        send.performClick()
        settle(1000)
        assertEquals(before, list.adapter!!.itemCount)
        assertEquals("   ", input.text.toString())
    }

    // The passenger attaches a picture and chooses the gallery: the gallery's picker opens, not the camera.
    @Test
    fun theGalleryChoiceOpensThePicker() {
        signIn("7011234567", "client")
        val main = launch() as FragmentActivity
        openFromMenu(main, "Support")
        val chat = fragments(main).filterIsInstance<WebimChatFragment>().single()
        tap(chat.requireView().findViewById(R.id.chat_fragment_media_attach))
        val sheet = fragments(main).filterIsInstance<SelectMediaSourceDialogFragment>().single()
        tap(sheet.requireView().findViewById(R.id.chatMediaSourceActionGallery))
        val asked = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent.action }.toList()
        assertTrue("$asked", asked.any { it == MediaStore.ACTION_PICK_IMAGES || it == Intent.ACTION_OPEN_DOCUMENT })
    }
}
