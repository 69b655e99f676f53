/*
 * Turns chat actions into one-off screen commands: each recognised action type is copied field by
 * field into its matching command, and every other action yields null, meaning no command is sent.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import app.store.EffectMapper

internal class ChatCommandPublisher : EffectMapper<ChatAction, Any> {

    /**
     * Returns null for state-only actions such as ChatLoadedAction or AutoLoadAction, because they
     * fall to the else branch.
     */
    override fun toCommand(action: ChatAction): ChatCommand? {
        // Open-chat and unavailable commands take their call-button flag and phone number straight
        // from the action; only the open-chat command also carries module, entity and
        // call-on-error values.
        return when (action) {
            is OpenChatScreenCommandAction -> OpenChatScreenCommand(
                chatModuleId = action.chatModuleId,
                chatEntityId = action.chatEntityId,
                isCallButtonEnabled = action.isCallButtonEnabled,
                isCallOnErrorEnabled = action.isCallOnErrorEnabled,
                phoneNumber = action.phoneNumber
            )

            is OpenChatUnavailableCommandAction -> OpenChatUnavailableCommand(
                errorTitle = action.errorTitle,
                errorSubTitle = action.errorSubTitle,
                isCallButtonEnabled = action.isCallButtonEnabled,
                phoneNumber = action.phoneNumber
            )

            is StopScrollListenerCommandAction -> StopScrollListenerCommand
            is ScrollToPositionCommandAction -> ScrollToPositionCommand(action.position)
            is PauseScrollListenerCommandAction -> PauseScrollListenerCommand
            is ResumeScrollListenerCommandAction -> ResumeScrollListenerCommand
            is ClearInputTextCommandAction -> ClearInputTextCommand
            is ShowConfirmationCommandAction ->
                ShowConfirmationCommand(
                    action.confirmationFun,
                    action.chatId
                )

            is ShowGreetingAction -> ShowGreetingCommand(action.message)
            is ShowToastAction -> ShowToastCommand(action.messageResId)
            else -> null
        }

    }
}
