/*
 * Computes the next CallState for each VoipAction, with text resolved through the ResourceManager.
 * Most actions return the state untouched. The others copy it with a few fields changed.
 * ClearAction and ShowCallReviewScreenCommandAction rebuild a default CallState that keeps only
 * declinedCallIds, so calls declined in advance stay declined across resets. End-of-call status
 * text comes from getCallEndText, which reads the call type before reduce overwrites it with
 * ENDED.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndBusy
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndCanceled
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndDeclined
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndFailed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndMissed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndNormal
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallFailReason
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.ActiveScreen
import logging.Logger
import app.store.Reducer
import na.ResourceManager
import strings.ResourceIds

/**
 * The ResourceManager is the only dependency. Every status text set here goes through it, apart
 * from the formatted duration.
 */
internal class VoipCallReducer(
    private val resourceManager: ResourceManager
) : Reducer<CallState, VoipAction> {

    /**
     * Outside ErrorAction's logging, every branch only builds and returns a CallState.
     */
    override fun reduce(state: CallState, action: VoipAction): CallState {
        // This when is an expression with no else, so it must be exhaustive. Any new VoipAction
        // subtype needs a branch here before the code compiles.
        return when (action) {

            is AcceptButtonPressedAction -> state
            is ActivateSpeakerAction -> state
            is AlreadyManagingCallErrorAction -> state
            is AnswerCallAction -> {
                // A null call keeps the existing call rather than clearing it.
                if (action.call != null) state.copy(call = action.call)
                else state
            }
            is AudioDeviceSelectedAction -> state.copy(activeAudioDevice = action.device)
            is SelectAudioOutputAction -> state
            is AuthorizeAndCreateOutgoingCallAction -> state
            is AuthorizeForIncomingCallAction -> state.copy(melbeVexLogin = action.melbevexLogin)
            is CallStartAction -> state
            is DisplaySoundOutputsAction -> state

            is CancelIncomingCallNotificationAction -> state

            is CancelMakeCallRequestAction -> state

            is ChangeScreenAction -> state.copy(activeScreen = action.screen)

            is CallByPhoneNumberAction -> state

            is CallDurationUpdateAction -> {
                // Duration ticks always update callDuration. While reconnecting, the status text
                // shows the reconnecting string instead of the time: with isReconnecting true and
                // durationFormatted "01:05", the text is the reconnecting string and callDuration
                // still advances.
                val statusText = if (state.isReconnecting) {
                    resourceManager.getString(R.string.messenger_voip_reconnecting_call)
                } else {
                    action.durationFormatted
                }
                // Once OnCallReconnectedAction clears isReconnecting, the next tick puts the
                // formatted duration back.
                state.copy(
                    callDuration = action.duration,
                    callStatusText = statusText
                )
            }

            is ClearAction -> CallState(
                declinedCallIds = state.declinedCallIds,
            )

            is CalleeMicPermissionDeniedCommandAction -> state

            is CloseCallScreenCommandAction -> state

            is DeactivateSpeakerAction -> state

            is DeclineCallInAdvanceAction -> state.copy(
                declinedCallIds = state.declinedCallIds + action.callId
            )

            is DeclineCallAction -> state

            is RejectButtonPressedAction -> state

            is EndCallAction -> state

            is EndCallUpdateStateAction -> {
                // getCallEndText receives state.callType before the copy sets ENDED, because the
                // end text depends on the direction. A null reason sets ENDED and keeps the
                // previous status text. A reason with no mapped text sets the status text to null.
                action.reason?.let { reason ->
                    val statusText = getCallEndText(
                        reason = reason,
                        callType = state.callType
                    )?.let { callEndTextId -> resourceManager.getString(callEndTextId) }

                    state.copy(callType = CallType.ENDED, callStatusText = statusText)

                } ?: state.copy(callType = CallType.ENDED)
            }

            is RegisterDeclineReceiverCommandAction -> state

            is RequestPermissionsCommandAction -> state

            is HangupAction -> state

            is IncomingCallAction -> state

            is IncomingCallPushAction -> state

            is MakeCallEndRequest -> state

            is MakeCallRequestIsFinishedAction -> state.copy(isWaitingMakeCallResponse = false)

            is TryMakeCallRequestAction -> state.copy(isWaitingMakeCallResponse = true)

            is OnActivityOpenedAction -> state.copy(
                callType = when {
                    // The activity can only move the call to ACCEPTED. If the call is not
                    // answered, the current type is kept and never reset.
                    action.isCallAnswered -> CallType.ACCEPTED
                    else -> state.callType
                },
                isAudioPermissionShouldShowRationale = action.isAudioPermissionShouldShowRationale,
                isAudioPermissionGranted = action.isAudioPermissionGranted,
            )

            is OnCallConnectedAction -> state.copy(callType = CallType.ONGOING)

            is OnCallDisconnectedAction -> state

            is OnCallFailedAction -> state

            is OnCallReconnectedAction -> state.copy(isReconnecting = false)

            is OnCallReconnectingAction -> state.copy(isReconnecting = true)

            is OnCallScreenOpenedAction -> state

            is OnOtherUserReadyForOutgoingCallAction -> state.copy(
                isOtherUserReadyForOutgoingCall = true
            )

            is OnSpeakerButtonClickedAction -> state

            is OnUserHasAnsweredCallAction -> state.copy(
                callType = CallType.ACCEPTED,
                callStatusText = resourceManager.getString(R.string.messenger_voip_connecting_call)
            )

            is OnUserLogoutAction -> state

            is OutgoingCallAction -> if (state.callId == null) {
                // This applies only when no callId is set yet, so a second outgoing request during
                // a call is ignored. isIssuesMustBeCollected is true only when the toggle map
                // holds exactly that value under that key; a null map or a missing key gives
                // false.
                state.copy(
                    callId = action.outgoingCallData.callId,
                    callType = CallType.OUTGOING,
                    outgoingCallData = action.outgoingCallData,
                    melbeVexLogin = action.melbevexUsername,
                    callTitle = action.outgoingCallData.userToData.callTitle,
                    avatarUrl = action.outgoingCallData.userToData.avatar,
                    callStatusText = resourceManager.getString(R.string.messenger_voip_connecting_call),
                    onboardingData = action.outgoingCallData.onboardingData,
                    callRate = action.outgoingCallData.callRateData,
                    isIssuesMustBeCollected = action.outgoingCallData.featuresToggles?.get(
                        key = "send_quality_issues"
                    ) == "aggregate_with_count_and_max"
                )
            } else {
                // A call is already tracked, so the outgoing data is dropped.
                // PresentIncomingCallUiAction, by contrast, overwrites callId without this check.
                state
            }

            is OutgoingCallCreatedAction -> state.copy(call = action.call)

            is OutgoingCallFailedAction -> state

            is PresentIncomingCallUiAction -> state.copy(
                callId = action.incomingCallData.callId,
                callTitle = action.incomingCallData.callerData.text,
                avatarUrl = action.incomingCallData.callerData.avatarUrl,
                callStatusText = resourceManager.getString(R.string.messenger_voip_incoming_call),
                callType = CallType.INCOMING,
                callRate = action.incomingCallData.rateData,
                isIssuesMustBeCollected = action.incomingCallData.featureToggles?.get(
                    key = "send_quality_issues"
                ) == "aggregate_with_count_and_max"
            )

            is ShowCallReviewScreenCommandAction -> CallState(
                declinedCallIds = state.declinedCallIds,
                activeScreen = when (action.reviewType) {
                    // The review screen starts from a fresh CallState, so call data, title and
                    // status text are discarded and only declinedCallIds and the chosen screen
                    // survive.
                    ReviewType.THUMBS -> ActiveScreen.REVIEW_THUMBS
                    ReviewType.STARS -> ActiveScreen.REVIEW_STARS
                }
            )

            is OpenNeedAudioPermissionScreenAction -> state

            is ErrorAction -> {
                // Errors are only logged under the "Messenger" tag; the call state is not changed.
                Logger.tag("Messenger").error(action.description)
                state
            }

            is OnboardingCanceledAction,
            is OnboardingReadAction -> state.copy(
                onboardingData = null
            )

            is StartCallTimerAction -> state

            is StopCallTimerAction -> state

            is ReturnMelbevexLoginAction -> state.copy(melbeVexLogin = null)

            is OnPermissionsGrantedAction -> state
            is OnPermissionsDeniedAction -> state.copy(
                isAudioPermissionShouldShowRationale = action.isAudioPermissionShouldShowRationale,
            )

            is StartRingingAction -> state

            is StartOutgoingCallPingAction -> state

            is SetCallAction -> state.copy(call = action.call)

            is SetCallAndAnswerAction -> state.copy(call = action.call)

            is StartCallAction -> state

            is StartConnectingSoundAction -> if (state.callType == CallType.OUTGOING) {
                // The outgoing status text replaces the connecting text only for OUTGOING calls.
                state.copy(
                    callStatusText = resourceManager.getString(R.string.messenger_voip_outgoing_call)
                )
            } else {
                // For incoming, accepted, ongoing or ended calls, the connecting sound leaves the
                // text as it was.
                state
            }

            is StartActivityAction -> state

            is StartForegroundServiceAction -> state

            is StopConnectingSoundAction -> state

            is StopForegroundServiceAction -> state

            is StopRingingAction -> state

            is StarsCallRateAction -> state

            is ThumbsCallRateAction -> state

            is SkipCallRateAction -> state

            is ShowToastAction -> state

            is ShowNotificationCommandAction -> state

            is MelbevexLoginAction -> state

            is MelbevexLoginFailedAction -> state

            is MelbevexLogoutAction -> state

            is RemoveActiveCallCommandAction -> state

            is SendQualityIssuesAction -> state
        }
    }

    // Status text resource for the way the call ended, or null when none is shown
    private fun getCallEndText(reason: CallEndReason, callType: CallType): Int? {
        // ACCEPTED counts as incoming because OnUserHasAnsweredCallAction and
        // OnActivityOpenedAction set it when the user answers. ONGOING counts as neither incoming
        // nor outgoing, so the direction-specific branches below never match a connected call.
        val isIncoming = callType == CallType.INCOMING || callType == CallType.ACCEPTED
        // The first matching branch wins, so the specific CallEndFailed cases must stay above the
        // catch-all ones. For example, CallEndFailed with HANDSHAKE_TIMEOUT on an ONGOING call
        // matches none of the four failed branches and is not excluded by the non-failed branch,
        // so it falls to the generic error text.
        return when {
            reason is CallEndNormal -> R.string.messenger_voip_call_ended

            reason is CallEndBusy -> R.string.messenger_voip_call_busy

            // The user declined their own incoming call, so the call is shown as ended.
            reason is CallEndDeclined && isIncoming -> R.string.messenger_voip_call_ended

            // On the calling side, a decline by the other user is shown as busy.
            reason is CallEndDeclined -> R.string.messenger_voip_call_busy

            // A missed outgoing call means nobody answered, so it is shown as failed; on other
            // sides a missed call shows as ended.
            reason is CallEndMissed && callType == CallType.OUTGOING -> R.string.messenger_voip_call_failed

            reason is CallEndMissed -> R.string.messenger_voip_call_ended

            reason is CallEndCanceled -> R.string.messenger_voip_call_ended

            // An outgoing handshake timeout is a failure. An incoming or accepted one is shown
            // only as ended, in the next branch.
            reason is CallEndFailed
                    && callType == CallType.OUTGOING
                    && reason.failReason == CallFailReason.HANDSHAKE_TIMEOUT -> R.string.messenger_voip_call_failed

            reason is CallEndFailed
                    && isIncoming
                    && reason.failReason == CallFailReason.HANDSHAKE_TIMEOUT -> R.string.messenger_voip_call_ended

            // Only the caller sees the permanent callee-permission case as a failure.
            reason is CallEndFailed
                    && callType == CallType.OUTGOING
                    && reason.failReason == CallFailReason.CALLEE_PERMISSION_PERMANENT -> R.string.messenger_voip_call_failed

            // This checks INCOMING only, not isIncoming. An ACCEPTED call with
            // CALLEE_PERMISSION_PERMANENT falls through to the generic error text, while an
            // INCOMING one gets no text.
            reason is CallEndFailed
                    && callType == CallType.INCOMING
                    && reason.failReason == CallFailReason.CALLEE_PERMISSION_PERMANENT -> null

            // Any end reason type not listed above yields null, which clears the status text. Only
            // CallEndFailed reaches the error fallback.
            reason !is CallEndFailed -> null

            else -> ResourceIds.messenger_voip_error
        }
    }
}
