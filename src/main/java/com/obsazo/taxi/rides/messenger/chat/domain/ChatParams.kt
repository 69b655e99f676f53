/*
 * Pairs a module id with an entity id; both are required.
 */
package com.obsazo.taxi.rides.messenger.chat.domain

data class ChatParams(
    val moduleId: Int,
    val entityId: String
)
