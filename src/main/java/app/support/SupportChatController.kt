package app.support

import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig
import java.io.File
import kotlin.String
import kotlin.String as SupportChatState
import app.chat.message.ChatMessage
import app.chat.message.MessageDiff as SupportChatMessages
import kotlin.Unit as SupportChatDepartments
import io.reactivex.rxjava3.core.Observable as n_2
import io.reactivex.rxjava3.core.Single as u_2

/**
 * Support chat operations for the screen, including forwarded lifecycle calls. Most inputs are
 * nullable, including the config.
 */
interface SupportChatController {
    fun observeState(): n_2<SupportChatState>
    fun observeMessages(): n_2<SupportChatMessages>
    fun observeDepartments(): n_2<SupportChatDepartments>
    fun configure(supportConfigData: SupportWebimConfig?)
    fun clearSession()
    fun loadMessages(limit: Int): u_2<List<ChatMessage>>
    fun sendMessage(text: String)
    fun sendImage(imageFile: File)
    fun pressButton(buttonId: String, groupId: String)
    fun selectDepartment(departmentKey: String?)
    fun rateChat(rate: Int)
    fun onStop()
    fun onDestroy()
    fun onDestroyView()
}
