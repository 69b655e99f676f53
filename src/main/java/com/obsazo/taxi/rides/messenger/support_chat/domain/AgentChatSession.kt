/*
 * Wraps a SalesForce ChatClient with its config and event history, and tracks the four listeners
 * registered on it so they can be swapped or removed. removeListeners has nothing to remove until
 * updateListeners or updateSessionStateListener has stored listeners. canSendFile() combines the
 * flag set by updateCanSendFile with isActive. That check needs a non-null session, an active
 * ChatCore session, a non-null chatConfig and a Connected client state.
 */
package com.obsazo.taxi.rides.messenger.support_chat.domain

import com.obsazo.taxi.rides.core.data.data.SupportSalesForceConfig
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

import com.salesforce.android.chat.core.AgentListener
import com.salesforce.android.chat.core.ChatBotListener
import com.salesforce.android.chat.core.ChatClient
import com.salesforce.android.chat.core.FileTransferRequestListener
import com.salesforce.android.chat.core.SessionStateListener

/**
 * Agent session (can have agent interactions, maybe not.)
 */
internal data class AgentChatSession (
    val chatClient: ChatClient,
    val chatConfig: SupportSalesForceConfig?,
    var chatHistory: List<ChatEvent> = emptyList(),
    private var agentListener: AgentListener? = null,
    private var sessionStateListener: SessionStateListener? = null,
    private var chatBotListener: ChatBotListener? = null,
    private var fileTransferRequestListener: FileTransferRequestListener? = null
) {
    /**
     * Declared in the body, so the data class equals, hashCode and copy ignore it; a copy starts
     * at false.
     */
    private var canSendFile = false

    /**
     * Unregisters each stored listener that is non-null; the stored references themselves are
     * kept.
     */
    fun removeListeners() {
        this.agentListener?.let { chatClient.removeAgentListener(it) }
        this.sessionStateListener?.let { chatClient.removeSessionStateListener(it) }
        this.chatBotListener?.let { chatClient.removeChatBotListener(it) }
        this.fileTransferRequestListener?.let { chatClient.removeFileTransferRequestListener(it) }
    }

    fun updateListeners(
        newAgentListener: AgentListener,
        newSessionStateListener: SessionStateListener,
        newChatBotListener: ChatBotListener,
        newFileTransferRequestListener: FileTransferRequestListener
    ) {
        // Removing the old listener before adding the new one keeps a single agent listener per
        // session on the client.
        agentListener?.let { chatClient.removeAgentListener(it) }
        chatClient.addAgentListener(newAgentListener)
        agentListener = newAgentListener

        updateSessionStateListener(newSessionStateListener)

        chatBotListener?.let { chatClient.removeChatBotListener(it) }
        chatClient.addChatBotListener(newChatBotListener)
        chatBotListener = newChatBotListener

        fileTransferRequestListener?.let { chatClient.removeFileTransferRequestListener(it) }
        chatClient.addFileTransferRequestListener(newFileTransferRequestListener)
        fileTransferRequestListener = newFileTransferRequestListener
    }

    fun updateSessionStateListener(newSessionStateListener: SessionStateListener) {
        sessionStateListener?.let { chatClient.removeSessionStateListener(it) }
        chatClient.addSessionStateListener(newSessionStateListener)
        sessionStateListener = newSessionStateListener
    }

    /**
     * Whether send files possible.
     */
    fun canSendFile() = isActive() && canSendFile

    /**
     * Only sets the flag; canSendFile() still returns false while the session is not active.
     */
    fun updateCanSendFile(canSendFile: Boolean) {
        this.canSendFile = canSendFile
    }
}
