/*
 * Contract for objects that hand out the ChatComponent used for injection.
 */
package com.obsazo.taxi.rides.messenger.chat.di

internal interface ChatComponentProvider {
    val component: ChatComponent
}
