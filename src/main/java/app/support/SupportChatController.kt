/*
 * Declares the support chat contract: RxJava streams for state strings, message diffs imported as
 * SupportChatMessages, and department updates. It also covers one-shot loading of messages as a
 * Single, actions for configuring, sending text, images and button presses, picking departments
 * and rating, plus lifecycle hooks.
 */
package app.support

import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig
import java.io.File
import kotlin.String
import app.chat.message.ChatMessage
import app.chat.message.MessageDiff as SupportChatMessages
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SupportChatController {
    fun observeState(): Observable<String>
    fun observeMessages(): Observable<SupportChatMessages>
    fun observeDepartments(): Observable<Unit>
    fun configure(supportConfigData: SupportWebimConfig?)
    fun clearSession()
    fun loadMessages(limit: Int): Single<List<ChatMessage>>
    fun sendMessage(text: String)
    fun sendImage(imageFile: File)
    fun pressButton(buttonId: String, groupId: String)
    fun selectDepartment(departmentKey: String?)
    fun rateChat(rate: Int)
    fun onStop()
    fun onDestroy()
    fun onDestroyView()
}
