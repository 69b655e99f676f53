package com.obsazo.taxi.rides.messenger.support_chat

/**
 * String ids of the support chat's system messages, under the names its mappers use.
 */
object ResourceIds {
    /** The agent or the visitor ended the chat. */
    val END_REASON_ENDED: Int = R.string.support_chat_end_reason_ended

    /** The chat ended in the queue because no agent was free. */
    val END_REASON_NO_AGENTS: Int = R.string.support_chat_end_reason_no_agents
}
