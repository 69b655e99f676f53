/*
 * Implements the chat contract in memory: one active module and entity pair, set and cleared by
 * the screen and read by the push checks, plus one subject of new-message flags that each
 * subscriber filters to its own pair.
 */
package com.obsazo.taxi.rides.messenger.chat.interactor

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import android.app.NotificationManager
import android.content.Context
import com.obsazo.taxi.rides.messenger.chat.domain.ChatParams
import io.reactivex.rxjava3.core.Observable

class UserChatInteractor(
    private val context: Context
) : ChatInteractor {

    /**
     * Both are null after resetActiveChat, and setActiveChat writes both together.
     */
    private var activeModuleId: Int? = null
    private var activeEntityId: String? = null

    private val subject: Subject<Pair<ChatParams, Boolean>> =
        BehaviorSubject.create()

    override fun makeNotificationId(chatModuleId: Int, chatEntityId: String): Int {
        // The same pair always yields the same id, e.g. module 3 and entity "a" hash "3_a";
        // cancelNotification derives its id this way.
        return "${chatModuleId}_$chatEntityId".hashCode()
    }

    override fun cancelNotification(moduleId: Int, entityId: String) {
        val notificationId = makeNotificationId(moduleId, entityId)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
        (notificationManager as? NotificationManager)?.cancel(notificationId)
    }

    /**
     * False for an empty entityId; otherwise true unless the pair is active, e.g. with (3, "a")
     * active, (3, "a") gives false and (3, "b") true.
     */
    override fun isNeedToShowPush(moduleId: Int, entityId: String): Boolean =
        entityId.isNotEmpty() &&
                (activeModuleId == null ||
                activeModuleId != moduleId ||
                activeEntityId != entityId)

    override fun isChatActive(moduleId: Int, entityId: String): Boolean =
        activeModuleId != null && activeModuleId == moduleId && activeEntityId == entityId

    override fun setActiveChat(moduleId: Int, entityId: String) {
        activeModuleId = moduleId
        activeEntityId = entityId
    }

    override fun resetActiveChat() {
        activeModuleId = null
        activeEntityId = null
    }

    override fun setHasNewMessages(moduleId: Int, entityId: String, newMessage: Boolean) {
        subject.onNext(ChatParams(moduleId, entityId) to newMessage)
    }

    /**
     * The subject replays only its latest emission, so a new subscriber gets a value at once only
     * if that emission was for this pair.
     */
    override fun subscribeToSpecificChat(moduleId: Int, entityId: String): Observable<Boolean> {
        return subject
            .filter { it.first == ChatParams(moduleId, entityId) }
            .map { it.second }
    }
}
