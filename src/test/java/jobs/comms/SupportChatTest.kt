package jobs.comms

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.support_chat.webim.ui.WebimChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowPlayServices
import java.time.Duration

// J32: support chat. The side menu's "support" sector opens the support chat with the sector's chat
// account (Webim; its SDK is a local stand-in: the visitor's messages are kept, no operator joins).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class SupportChatTest : CommsRun() {

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun idle() = repeat(20) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun fragments(a: FragmentActivity): List<Fragment> {
        fun below(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::below)
        return a.supportFragmentManager.fragments.flatMap(::below)
    }

    private fun openFromMenu(main: Activity, title: String) {
        val item = all(main.window.decorView).first { it is TextView && it.text.toString() == title }
        // A user taps a while after the screen opened (the app ignores taps within 500 ms of the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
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
        idle()
        show(main)
        val list = chat.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chat_fragment_recyclerview)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertTrue(all(list).any { it is TextView && it.text.toString() == "My card was charged twice" })
        assertEquals("", chat.requireView().findViewById<EditText>(R.id.chat_fragment_edittext).text.toString())
    }
}
