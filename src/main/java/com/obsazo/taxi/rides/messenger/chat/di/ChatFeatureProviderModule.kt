/*
 * Binds ChatInteractor to a UserChatInteractor built from the Context, and ComponentScope keeps
 * one instance for each ChatFeatureComponent.
 */
package com.obsazo.taxi.rides.messenger.chat.di

import android.content.Context
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor
import com.obsazo.taxi.rides.messenger.chat.interactor.UserChatInteractor
import dagger.Module
import dagger.Provides
import app.di2.ComponentScope

@Module
class ChatFeatureProviderModule {

    @ComponentScope
    @Provides
    fun getChatInteractor(context: Context): ChatInteractor = UserChatInteractor(context)

}
