/*
 * Contract for chat bookkeeping: deriving and cancelling notification ids per module and entity
 * pair, tracking which chat is on screen to decide on pushes, and publishing per-chat new-message
 * flags as streams.
 */
package com.obsazo.taxi.rides.messenger.chat.interactor

import io.reactivex.rxjava3.core.Observable

interface ChatInteractor {

    fun makeNotificationId(chatModuleId: Int, chatEntityId: String): Int

    fun cancelNotification(moduleId: Int, entityId: String)

    fun isNeedToShowPush(moduleId: Int, entityId: String): Boolean

    fun isChatActive(moduleId: Int, entityId: String): Boolean

    fun setActiveChat(moduleId: Int, entityId: String)

    fun resetActiveChat()

    fun setHasNewMessages(moduleId: Int, entityId: String, newMessage: Boolean)

    fun subscribeToSpecificChat(moduleId: Int, entityId: String): Observable<Boolean>

}
