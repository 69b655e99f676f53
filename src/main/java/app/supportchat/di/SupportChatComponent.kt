/*
 * Component built from an AppComponent through the nested factory. It serves as
 * ChatFeature.Dependencies and has one method for each of three support chat fragments: Webim
 * chat, unavailable chat and the main support chat.
 */
package app.supportchat.di

import app.di2.AppComponent
import chat.ChatFeature
import com.obsazo.taxi.rides.feature.support_chat.common.ui.main.SupportChatFragment
import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableFragment
import com.obsazo.taxi.rides.feature.support_chat.webim.ui.WebimChatFragment

interface SupportChatComponent : ChatFeature.Dependencies {

    fun showWebimChat(fragment: WebimChatFragment)

    fun showUnavailableChat(fragment: SupportChatUnavailableFragment)

    fun showSupportChat(fragment: SupportChatFragment)

    interface SupportChatComponentFactory {

        fun create(coreProvider: AppComponent): SupportChatComponent
    }
}
