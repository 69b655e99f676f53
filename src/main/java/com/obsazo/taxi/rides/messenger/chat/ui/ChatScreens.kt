/*
 * Describes the chat flow's two Cicerone screens. Each keeps the arguments its fragment needs and
 * builds that fragment through the fragment's own newInstance, so the FragmentFactory passed in is
 * never used. The conversation view model switches to ChatUnavailableScreen with replaceScreen
 * when the store sends OpenChatUnavailableCommand.
 */
package com.obsazo.taxi.rides.messenger.chat.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationFragment
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableFragment

internal object ChatScreens {
    /**
     * Carries the same five values that ConversationViewModel.Factory takes and passes them on by
     * name to ConversationFragment.
     */
    class ConversationScreen(
        private val moduleId: Int,
        private val entityId: String,
        private val isCallButtonEnabled: Boolean,
        private val isCallOnErrorEnabled: Boolean,
        private val phoneNumber: String,
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            return ConversationFragment.newInstance(
                moduleId = moduleId,
                entityId = entityId,
                isCallButtonEnabled = isCallButtonEnabled,
                isCallOnErrorEnabled = isCallOnErrorEnabled,
                phoneNumber = phoneNumber
            )
        }
    }

    class ChatUnavailableScreen(
        private val errorTitle: String?,
        private val errorSubTitle: String?,
        private val isCallButtonEnabled: Boolean,
        private val phoneNumber: String
    ) : FragmentScreen {
        override fun createFragment(factory: FragmentFactory): Fragment {
            // The arguments go by position, so their order must match newInstance's parameters;
            // either title may be null.
            return ChatUnavailableFragment.newInstance(
                errorTitle,
                errorSubTitle,
                isCallButtonEnabled,
                phoneNumber
            )
        }
    }
}
