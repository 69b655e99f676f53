/*
 * Connects the chat Store to navigation. On construction it connects the store, subscribes to its
 * commands on the main thread and dispatches OnActivityOpenedAction with the launch values. Each
 * OpenChatScreenCommand or OpenChatUnavailableCommand replaces the whole back stack with the
 * matching screen through the router. The activity calls handleIntent again for new intents.
 */
package com.obsazo.taxi.rides.messenger.chat.ui

import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel as BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.OnActivityOpenedAction
import com.obsazo.taxi.rides.messenger.chat.mvi.OpenChatScreenCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.OpenChatUnavailableCommand
import com.obsazo.taxi.rides.messenger.chat.mvi.OpenScreenCommand
import com.obsazo.taxi.rides.messenger.chat.ui.ChatScreens.ChatUnavailableScreen
import com.obsazo.taxi.rides.messenger.chat.ui.ChatScreens.ConversationScreen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.store.Store
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatAction
import com.obsazo.taxi.rides.messenger.chat.mvi.ChatState

internal class ChatContainerViewModel(
    moduleId: Int,
    entityId: String,
    isCallButtonEnabled: Boolean,
    isCallOnErrorEnabled: Boolean,
    phoneNumber: String,
    private val store: Store<ChatState, ChatAction>,
    private val router: ChatRouter,
) : BaseViewModel2<ViewState>() {
    /**
     * Implemented outside this class and called by the activity's ViewModelProvider factory with
     * the five intent values.
     */
    interface Factory {
        fun get(
            moduleId: Int,
            entityId: String,
            isCallButtonEnabled: Boolean,
            isCallOnErrorEnabled: Boolean,
            phoneNumber: String
        ): ChatContainerViewModel
    }

    private companion object {
        @Deprecated("Use ChatContainerArgs")
        const val KEY_ENTITY_ID = "KEY_ENTITY_ID"

        @Deprecated("Use ChatContainerArgs")
        const val KEY_MODULE_ID = "KEY_MODULE_ID"

        @Deprecated("Use ChatContainerArgs")
        const val KEY_IS_CALL_BUTTON_ENABLED = "KEY_IS_CALL_BUTTON_ENABLED"

        @Deprecated("Use ChatContainerArgs")
        const val KEY_IS_CALL_ON_ERROR_ENABLED = "KEY_IS_CALL_ON_ERROR_ENABLED"

        @Deprecated("Use ChatContainerArgs")
        const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
    }

    init {
        // Both subscriptions are made before handleIntent runs, so commands produced by the
        // opening action have an observer.
        safeSubscribe(store.connect())
        safeSubscribe(
            store.commands
                .cast(ViewCommand::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleCommand)
        )
        handleIntent(moduleId, entityId, isCallButtonEnabled, isCallOnErrorEnabled, phoneNumber)
    }

    private fun handleCommand(viewCommand: ViewCommand) {
        // Any other ViewCommand, or any other OpenScreenCommand subtype, is ignored.
        when (viewCommand) {
            is OpenScreenCommand -> {
                when (viewCommand) {
                    is OpenChatScreenCommand -> {
                        setScreen(
                            ConversationScreen(
                                viewCommand.chatModuleId,
                                viewCommand.chatEntityId,
                                viewCommand.isCallButtonEnabled,
                                viewCommand.isCallOnErrorEnabled,
                                viewCommand.phoneNumber
                            )
                        )
                    }

                    is OpenChatUnavailableCommand -> {
                        // The unavailable screen gets the call-button flag and phone number but
                        // not the call-on-error flag.
                        setScreen(
                            ChatUnavailableScreen(
                                viewCommand.errorTitle,
                                viewCommand.errorSubTitle,
                                viewCommand.isCallButtonEnabled,
                                viewCommand.phoneNumber
                            )
                        )
                    }
                }
            }
        }
    }

    private fun setScreen(screen: FragmentScreen) {
        // newRootScreen clears the stack and shows only this screen, so after a switch the back
        // press handled by the activity starts from this screen.
        router.newRootScreen(screen)
    }

    /**
     * Called once from init and again from the activity's onNewIntent; each call dispatches a new
     * action to the store.
     */
    fun handleIntent(
        moduleId: Int,
        entityId: String,
        isCallButtonEnabled: Boolean,
        isCallOnErrorEnabled: Boolean,
        phoneNumber: String,
    ) {
        store.dispatch(
            OnActivityOpenedAction(
                moduleId,
                entityId,
                isCallButtonEnabled,
                isCallOnErrorEnabled,
                phoneNumber
            )
        )
    }
}
