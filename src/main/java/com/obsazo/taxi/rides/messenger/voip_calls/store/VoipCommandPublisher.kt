/*
 * Turns selected VoipActions into one-shot VoipViewCommands. Every other action yields null,
 * meaning no command. Some actions, such as ChangeScreenAction and SetCallAction, also change
 * state in VoipCallReducer, so one action can both update state and emit a command.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import app.store.EffectMapper as ActionToCommandMapper

internal class VoipCommandPublisher :
    ActionToCommandMapper<VoipAction, VoipViewCommand> {

    /**
     * Returns at most one command per action. Actions that change only state, or that need no view
     * work, fall to the else branch and give null.
     */
    override fun toCommand(action: VoipAction): VoipViewCommand? {
        return when (action) {
            is CloseCallScreenCommandAction -> {
                CloseCallScreenCommand
            }

            is ChangeScreenAction -> {
                ChangeScreenCommand(
                    screen = action.screen
                )
            }

            is RegisterDeclineReceiverCommandAction -> {
                RegisterDeclineReceiverCommand
            }

            is SetCallAction -> {
                SetActiveCallCommand(
                    call = action.call
                )
            }

            is SetCallAndAnswerAction -> {
                SetActiveCallAndAnswerCommand(
                    call = action.call
                )
            }

            is OutgoingCallCreatedAction -> {
                // A newly created outgoing call is activated with the same command as
                // SetCallAction, so the view handles both cases the same way.
                SetActiveCallCommand(call = action.call)
            }

            is RemoveActiveCallCommandAction -> {
                RemoveActiveCallCommand(
                    call = action.call
                )
            }

            is ShowNotificationCommandAction -> {
                // The arguments are positional and must match the command's parameter order:
                // intent, display name, then avatar URL.
                ShowNotificationCommand(
                    action.intent,
                    action.displayName,
                    action.avatarUrl
                )
            }

            is CancelIncomingCallNotificationAction -> {
                CancelNotificationCommand
            }

            is RequestPermissionsCommandAction -> {
                RequestPermissionsCommand(
                    permissions = action.permissions
                )
            }

            is ShowToastAction -> {
                ShowToastCommand(
                    message = action.message
                )
            }

            is StartActivityAction -> {
                StartActivityCommand(intent = action.intent)
            }

            is StartForegroundServiceAction -> {
                StartForegroundServiceCommand(
                    callTitle = action.callTitle,
                    avatarUrl = action.avatarUrl
                )
            }

            is StopForegroundServiceAction -> {
                StopForegroundServiceCommand
            }

            is DisplaySoundOutputsAction -> {
                DisplaySoundOutputsCommand(
                    soundOutputs = action.soundOutputs,
                    activeOutput = action.activeOutput
                )
            }

            is CallByPhoneNumberAction -> {
                CallByPhoneNumberCommand(action.phoneNumber)
            }

            is ShowCallReviewScreenCommandAction -> {
                // The callId comes from the action, because the reducer wipes the call from the
                // state on this same action.
                ShowCallReviewScreenCommand(
                    reviewType = action.reviewType,
                    callId = action.callId,
                )
            }

            is CalleeMicPermissionDeniedCommandAction -> {
                // No payload, so the single object instance is reused.
                CalleeMicPermissionDeniedCommand
            }

            else -> null
        }
    }
}
