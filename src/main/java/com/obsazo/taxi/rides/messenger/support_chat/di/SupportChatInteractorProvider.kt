/*
 * Exposes the SalesForceInteractor so that dependent Dagger components can obtain it.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di

import com.obsazo.taxi.rides.messenger.support_chat.interactor.SalesForceInteractor

interface SupportChatInteractorProvider {
    fun getSupportChatInteractor(): SalesForceInteractor
}
