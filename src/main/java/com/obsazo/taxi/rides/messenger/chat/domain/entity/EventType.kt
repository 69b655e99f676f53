/*
 * Maps event type strings to constants; UNKNOWN has a null value.
 */
package com.obsazo.taxi.rides.messenger.chat.domain.entity

enum class EventType(val value: String?){
    NEW_MESSAGE("new_message"),
    UPDATED_EVENT("updated_message"),
    UNKNOWN(null)
}
