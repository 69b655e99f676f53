/*
 * Contract through which a component hands its ChatInteractor to dependent components.
 */
package com.obsazo.taxi.rides.messenger.chat.di

import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor

interface ChatInteractorProvider {
    fun provideChatInteractor(): ChatInteractor
}
