package com.obsazo.taxi.rides.messenger.chat_common.ui

/**
 * System message shown with the given [text].
 *
 * @param id system message id
 */
data class NonTranslatableSystemMessage(
    override val id: String,
    override val type: Type = Type.DEFAULT,
    val text: String
) : SystemMessage(
    id = id,
    type = type
)
