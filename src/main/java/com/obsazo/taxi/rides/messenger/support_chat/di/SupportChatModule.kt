/*
 * Supplies SalesForceInteractor from a Context, which can only come from the CoreDependencies the
 * feature component depends on.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di

import android.content.Context

import com.obsazo.taxi.rides.messenger.support_chat.interactor.SalesForceInteractor

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal class SupportChatModule {
    @Provides
    @Reusable
    fun getSupportChatInteractor(context: Context): SalesForceInteractor {
        return SalesForceInteractor(context)
    }
}
