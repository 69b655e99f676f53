package jobs.crosscut

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.prefs.AppConfigPrefs
import app.quanonia.store.DefaultHostStore
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragment
import com.obsazo.taxi.rides.services.push.PushMessageHandler
import app.push.PushMessageMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.serialization.json.Json
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppRun
import start.ShadowPlayServices

// On the sign-in screen the developer opens the server list (what the change-server control calls),
// adds this machine's backend as a custom host and picks it; the app's requests go there alone.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class ServerPickerTest : AppRun() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aCustomHostIsAddedAndPickedAndTheAppTalksToIt() {
        val screen = launch() as FragmentActivity
        val flow = screen.supportFragmentManager.fragments.filterIsInstance<AuthorizationFlowFragment>().single()
        val picker = DebugNetworkConfigRepository(Gson(), context)
        // Start from the built-in servers only: the custom host the start put there is removed in the list.
        flow.showServerApiList()
        idle()
        var list = flow.childFragmentManager.findFragmentByTag("serverAPIListDialog") as DialogFragment
        var rows = list.dialog!!.findViewById<ListView>(R.id.list)
        rows.adapter.getView(0, null, rows).findViewById<android.view.View>(R.id.removeIcon).performClick()
        assertEquals(emptyList<String>(), picker.getCustomHosts())

        list.dialog!!.findViewById<android.view.View>(R.id.secondButton).performClick()
        idle()
        val add = list.childFragmentManager.findFragmentByTag("add_custom_host_dialog") as DialogFragment
        val host = add.dialog!!.findViewById<EditText>(R.id.host_edit_text)
        // The dialog puts the protocol in front of what is typed.
        assertEquals("http://", host.text.toString())
        host.append(server.removePrefix("http://"))
        (add.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(server), picker.getCustomHosts())
        // The selection moved down with the new row: a built-in server is still picked.
        assertEquals(1, picker.getSelectedIndex())

        rows.adapter.getView(0, null, rows).performClick()
        idle()
        assertEquals(0, picker.getSelectedIndex())

        // The app's host store now sends every request to the picked host alone.
        val hosts = DefaultHostStore(Json, AppConfigPrefs.getInstance(context))
        assertEquals(listOf(server), hosts.getFallbackHosts())
        assertEquals(emptyList<String>(), hosts.getDefaultHosts())

        // A second custom host goes in after the picked one, which stays picked.
        flow.showServerApiList()
        idle()
        list = flow.childFragmentManager.findFragmentByTag("serverAPIListDialog") as DialogFragment
        press(list.dialog!!.findViewById(R.id.secondButton))
        val more = list.childFragmentManager.findFragmentByTag("add_custom_host_dialog") as DialogFragment
        more.dialog!!.findViewById<EditText>(R.id.host_edit_text).append("10.0.2.2:8080")
        (more.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf(server, "http://10.0.2.2:8080"), picker.getCustomHosts())
        assertEquals(0, picker.getSelectedIndex())
    }

    /** From the sign-in screen the developer opens the server list and, from it, the chat hosts; both dialogs. */
    private fun openChatHosts(): Pair<DialogFragment, DialogFragment> {
        val screen = launch() as FragmentActivity
        val flow = screen.supportFragmentManager.fragments.filterIsInstance<AuthorizationFlowFragment>().single()
        flow.showServerApiList()
        idle()
        val list = flow.childFragmentManager.findFragmentByTag("serverAPIListDialog") as DialogFragment
        list.dialog!!.findViewById<android.view.View>(R.id.fourthButton).performClick()
        idle()
        return list to list.childFragmentManager.findFragmentByTag("TAG_MESSENGER_CHAT_DIALOG") as DialogFragment
    }

    // The chat host: from the server list the developer opens the chat hosts; the save button takes a typed host
    // only when it is a well-formed address (a slip like a missing scheme or a space leaves it off), and the host
    // saved is the one the chat talks to.
    @Test
    fun theChatHostTakesOnlyAWellFormedAddress() {
        val (list, chat) = openChatHosts()
        val host = chat.requireView().findViewById<EditText>(R.id.messenger_api_hosts_dialog_custom_host_edittext)
        val save = chat.requireView().findViewById<android.view.View>(R.id.messenger_api_hosts_dialog_custom_host_save_button)
        for (slip in listOf("chat.example.com", "http://chat example.com", "ftp://chat.example.com")) {
            host.setText(slip)
            idle()
            assertEquals(slip, false, save.isEnabled)
        }
        host.setText("https://chat.example.com:8443")
        idle()
        assertEquals(true, save.isEnabled)
        press(save)
        val prefs = context.getSharedPreferences(app.prefs.MessengerPrefs.MESSENGER_PREFS.getPrefsName(), android.content.Context.MODE_PRIVATE)
        assertEquals("https://chat.example.com:8443", prefs.getString("HOST_KEY", null))
        assertEquals(false, save.isEnabled)

        // Closed and opened again, the chat hosts show the saved host as the one in use.
        press(chat.requireView().findViewById(R.id.messenger_api_hosts_dialog_close_button))
        press(list.dialog!!.findViewById(R.id.fourthButton))
        val again = list.childFragmentManager.findFragmentByTag("TAG_MESSENGER_CHAT_DIALOG") as DialogFragment
        assertTrue(again !== chat)
        assertEquals("https://chat.example.com:8443",
            again.requireView().findViewById<EditText>(R.id.messenger_api_hosts_dialog_custom_host_edittext).text.toString())
    }

    // The chat host at work: the developer picks this machine's backend under another name (localhost) as the
    // chat host, closes the chat hosts and signs in; a call that comes to the passenger reaches the phone as a
    // push, and the app's messenger tells the server it is ready through the chat host, not the API's server.
    @Test
    fun theMessengerTalksToThePickedChatHost() {
        val (_, chat) = openChatHosts()
        val host = "localhost:" + server.substringAfterLast(':')
        chat.requireView().findViewById<EditText>(R.id.messenger_api_hosts_dialog_custom_host_edittext).setText("http://$host")
        idle()
        press(chat.requireView().findViewById(R.id.messenger_api_hosts_dialog_custom_host_save_button))
        press(chat.requireView().findViewById(R.id.messenger_api_hosts_dialog_close_button))

        signIn("7011234567", "client")
        val driver = otherSide("7017654321", "driver")
        val passenger = BackendServer.users.values.first { it.phone.endsWith("7011234567") }
        val call = api("messenger/call/make", driver, "to_user_id" to passenger.id.toString()).getAsJsonArray("items")[0]
            .asJsonObject.getAsJsonObject("voip_data")["call_id"].asLong
        api("messenger/call/start", driver, "call_id" to call.toString())
        val push = synchronized(BackendServer) { passenger.actions.first { it["name"].asString == "voip_call" }.also { passenger.actions.remove(it) } }
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("push-${push["id"]}")
        push.entrySet().forEach { (k, v) -> message.addData(k, if (v.isJsonPrimitive) v.asString else v.toString()) }
        // The push service hands it to the app's push handler (what AppFcmListenerService does; creating the service
        // here would idle the main looper, which the sign-in screen's frames keep busy without end).
        PushMessageHandler().apply { initialize() }.onMessageReceived(message.build(), PushMessageMapper.toPushMessage(message.build()), context)
        until(60000, "the app's ready") { BackendServer.voiceCall(call)!!["status"].asString == "ready" }
        val ready = BackendServer.requests.zip(BackendServer.hosts).filter { it.first.startsWith("messenger/call/ready") }
        assertEquals(listOf(host), ready.map { it.second }.distinct())
    }
}
