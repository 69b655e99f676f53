/*
 * Pairs a title with a message text as one immutable error value.
 */
package com.obsazo.taxi.rides.messenger.chat_common.domain.entity

data class ErrorData(
    val title: String,
    val message: String
)
