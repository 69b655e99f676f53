package com.obsazo.taxi.rides.messenger.support_chat.domain

import com.obsazo.taxi.rides.core.data.data.SupportSalesForceConfig
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent

import com.salesforce.android.chat.core.AgentListener as a_2
import com.salesforce.android.chat.core.ChatBotListener as c_2
import com.salesforce.android.chat.core.ChatClient as d_2
import com.salesforce.android.chat.core.FileTransferRequestListener as h_2
import com.salesforce.android.chat.core.SessionStateListener as m

/**
 * Agent session (can have agent interactions, maybe not.)
 */
internal data class AgentChatSession (
    val chatClient: d_2,
    val chatConfig: SupportSalesForceConfig?,
    var chatHistory: List<ChatEvent> = emptyList(),
    private var agentListener: a_2? = null,
    private var sessionStateListener: m? = null,
    private var chatBotListener: c_2? = null,
    private var fileTransferRequestListener: h_2? = null
) {
    /**
     * Set only through updateCanSendFile; canSendFile() also requires isActive().
     */
    private var canSendFile = false

    /**
     * The fields keep their listeners afterwards, so a later update passes them to these same
     * calls again.
     */
    fun removeListeners() {
        this.agentListener?.let { chatClient.removeAgentListener(it) }
        this.sessionStateListener?.let { chatClient.removeSessionStateListener(it) }
        this.chatBotListener?.let { chatClient.removeChatBotListener(it) }
        this.fileTransferRequestListener?.let { chatClient.removeFileTransferRequestListener(it) }
    }

    fun updateListeners(
        newAgentListener: a_2,
        newSessionStateListener: m,
        newChatBotListener: c_2,
        newFileTransferRequestListener: h_2
    ) {
        // For each slot, the stored listener goes to the call removeListeners uses before the new
        // one is handed to the client and stored.
        agentListener?.let { chatClient.removeAgentListener(it) }
        chatClient.addAgentListener(newAgentListener)
        agentListener = newAgentListener

        // Shared with callers that replace only the session-state listener.
        updateSessionStateListener(newSessionStateListener)

        chatBotListener?.let { chatClient.removeChatBotListener(it) }
        chatClient.addChatBotListener(newChatBotListener)
        chatBotListener = newChatBotListener

        fileTransferRequestListener?.let { chatClient.removeFileTransferRequestListener(it) }
        chatClient.addFileTransferRequestListener(newFileTransferRequestListener)
        fileTransferRequestListener = newFileTransferRequestListener
    }

    fun updateSessionStateListener(newSessionStateListener: m) {
        sessionStateListener?.let { chatClient.removeSessionStateListener(it) }
        chatClient.addSessionStateListener(newSessionStateListener)
        sessionStateListener = newSessionStateListener
    }

    /**
     * Whether send files possible.
     */
    fun canSendFile() = isActive() && canSendFile

    fun updateCanSendFile(canSendFile: Boolean) {
        this.canSendFile = canSendFile
    }
}
