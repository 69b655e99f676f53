package com.obsazo.taxi.rides.messenger.support_chat.domain

/**
 * Possible states of the live agent chat session.
 */
sealed class AgentChatSessionState {

    /**
     * Session is loading.
     */
    object Loading : AgentChatSessionState()

    /**
     * Session initialized.
     */
    object Initialized : AgentChatSessionState()

    /**
     * Session closed.
     */
    object Closed : AgentChatSessionState()

    /**
     * Session failed.
     */
    object Error : AgentChatSessionState()

}
