package com.obsazo.taxi.rides.messenger.voip_calls.store.middleware

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallCancelPhase
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndBusy
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndCanceled
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndDeclined
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndFailed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndForceCloseScreen
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndMissed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndNormal
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.CallDurationTimerDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.CallEndMetaData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.store.AnswerCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallDurationUpdateAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.CancelIncomingCallNotificationAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ClearAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CloseCallScreenCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.DeclineCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.DeclineCallInAdvanceAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.EndCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.EndCallUpdateStateAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ErrorAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.HangupAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.MakeCallEndRequest
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallConnectedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallDisconnectedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallFailedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnUserLogoutAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.RejectButtonPressedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.RemoveActiveCallCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ShowCallReviewScreenCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartCallTimerAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartForegroundServiceAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopCallTimerAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopConnectingSoundAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopForegroundServiceAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopRingingAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction
import app.store.Binder as Middleware
import features.FeatureToggler
import com.melbevex.sdk.call.CallSettings
import com.melbevex.sdk.call.RejectMode
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.concurrent.TimeUnit

/**
 * Carries the call itself once it exists: answering, rejecting, hanging up, the duration timer,
 * the end request to the backend, and what the screen shows after the call (review or close).
 */
internal class CallProcessingMiddleware(
    private val authDelegate: MelbevexAuthDelegate,
    private val delegate: CallDurationTimerDelegate,
    private val voipCallsRepository: VoipCallsRepository,
    private val qualityIssueDelegate: QualityIssueDelegate,
    private val featureToggler: FeatureToggler
) : Middleware<CallState, VoipAction> {

    override fun bind(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> {
        return Observable.mergeArray(
            startCallChain(actions),
            answerCallChain(actions, state),
            rejectButtonChain(actions, state),
            declineCallChain(actions, state),
            declineInAdvanceChain(actions),
            connectedChain(actions),
            timerChain(actions),
            disconnectedChain(actions, state),
            failedChain(actions, state),
            hangupChain(actions),
            endCallChain(actions, state),
            endRequestChain(actions),
            logoutChain(actions)
        )
    }

    private fun startCallChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(StartCallAction::class.java)
            .switchMap { action ->
                action.call?.start()
                Observable.empty<VoipAction>()
            }

    private fun answerCallChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(AnswerCallAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, callState) ->
                val call = action.call ?: return@switchMap Observable.empty<VoipAction>()
                call.answer(CallSettings())
                Observable.just<VoipAction>(
                    StopRingingAction,
                    CancelIncomingCallNotificationAction,
                    StartForegroundServiceAction(callState.callTitle, callState.avatarUrl)
                )
            }

    /**
     * Reject on the screen (or back, or the notification): an incoming call is declined, a call
     * that is going on is hung up, and with no call the screen just closes.
     */
    private fun rejectButtonChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(RejectButtonPressedAction::class.java)
            .withLatestFrom(state)
            .map { (_, callState) ->
                val call = callState.call
                val callId = callState.callId
                when (callState.callType) {
                    CallType.INCOMING -> when {
                        call != null -> DeclineCallAction(RejectMode.DECLINE, call, CallEndDeclined, false)
                        callId != null -> DeclineCallInAdvanceAction(callId, CallEndDeclined, false)
                        else -> CloseCallScreenCommandAction
                    }
                    CallType.OUTGOING -> EndCallAction(CallEndCanceled(CallCancelPhase.HANDSHAKE))
                    CallType.ACCEPTED,
                    CallType.ONGOING -> HangupAction
                    CallType.ENDED,
                    CallType.NONE -> CloseCallScreenCommandAction
                }
            }

    private fun declineCallChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(DeclineCallAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, callState) ->
                action.call.reject(action.rejectMode, null)
                when {
                    // The call being shown ends with it; a second call refused as busy leaves
                    // the current one alone.
                    action.call == callState.call && !action.alreadyDeclined ->
                        Observable.just<VoipAction>(EndCallAction(action.reason, action.closeScreen))
                    action.call == callState.call ->
                        Observable.just<VoipAction>(ClearAction, CloseCallScreenCommandAction)
                    else -> Observable.empty()
                }
            }

    private fun declineInAdvanceChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(DeclineCallInAdvanceAction::class.java)
            .switchMap { action ->
                Observable.just<VoipAction>(
                    StopRingingAction,
                    CancelIncomingCallNotificationAction,
                    MakeCallEndRequest(action.callId, action.reason),
                    EndCallUpdateStateAction(action.reason),
                    if (action.closeScreen) CloseCallScreenCommandAction else StopForegroundServiceAction
                )
            }

    private fun connectedChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(OnCallConnectedAction::class.java)
            .switchMap {
                Observable.just<VoipAction>(StopConnectingSoundAction, StartCallTimerAction)
            }

    /**
     * Ticks once a second from StartCallTimerAction until StopCallTimerAction.
     */
    private fun timerChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.filter { it is StartCallTimerAction || it is StopCallTimerAction }
            .switchMap { action ->
                if (action is StartCallTimerAction) {
                    delegate.startTimer().map<VoipAction> { seconds ->
                        CallDurationUpdateAction(seconds, delegate.formatCallDuration(seconds))
                    }
                } else {
                    delegate.stopTimer()
                    Observable.empty()
                }
            }

    private fun disconnectedChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(OnCallDisconnectedAction::class.java)
            .withLatestFrom(state)
            .filter { (action, callState) -> action.call == callState.call && !callState.callType.isInactiveType() }
            .map<VoipAction> { EndCallAction(CallEndNormal) }

    private fun failedChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(OnCallFailedAction::class.java)
            .withLatestFrom(state)
            .filter { (action, callState) -> action.call == callState.call && !callState.callType.isInactiveType() }
            .map<VoipAction> { (action, _) -> EndCallAction(action.reason) }

    private fun hangupChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(HangupAction::class.java)
            .map<VoipAction> { EndCallAction(CallEndNormal) }

    /**
     * Ends the call in state: the SDK call is hung up, sounds and timer stop, the end is reported,
     * and the screen either closes or, after a call that went on, shows the review when the call
     * asks for one.
     */
    private fun endCallChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(EndCallAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, callState) ->
                val wasTalking = callState.callType == CallType.ONGOING
                if (callState.callType != CallType.INCOMING && !callState.callType.isInactiveType()) {
                    callState.call?.hangup(null)
                }
                delegate.stopTimer()
                val endActions = mutableListOf<VoipAction>(
                    StopCallTimerAction,
                    StopRingingAction,
                    StopConnectingSoundAction,
                    CancelIncomingCallNotificationAction,
                    EndCallUpdateStateAction(action.reason),
                    RemoveActiveCallCommandAction(callState.call),
                    StopForegroundServiceAction
                )
                callState.callId?.let { endActions.add(MakeCallEndRequest(it, action.reason)) }
                val reviewType = callState.callRate?.type
                val callId = callState.callId
                val afterScreen: Observable<VoipAction> = when {
                    action.closeScreen || action.reason == CallEndForceCloseScreen ->
                        Observable.just(ClearAction, CloseCallScreenCommandAction)
                    wasTalking && reviewType != null && callId != null ->
                        Observable.just<VoipAction>(ShowCallReviewScreenCommandAction(reviewType, callId))
                            .delay(END_TEXT_SECONDS, TimeUnit.SECONDS)
                    else ->
                        Observable.just<VoipAction>(ClearAction, CloseCallScreenCommandAction)
                            .delay(END_TEXT_SECONDS, TimeUnit.SECONDS)
                }
                Observable.fromIterable(endActions).concatWith(afterScreen)
            }

    private fun endRequestChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(MakeCallEndRequest::class.java)
            .flatMap { action ->
                val callId = action.callId ?: return@flatMap Observable.empty<VoipAction>()
                voipCallsRepository.endCall(callId, action.reason.toStatus(), action.reason.toMetaData())
                    .andThen(Observable.empty<VoipAction>())
                    .onErrorReturn { ErrorAction(it.localizedMessage ?: "Failed to send call end") }
            }

    private fun logoutChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(OnUserLogoutAction::class.java)
            .switchMap {
                qualityIssueDelegate.clear()
                authDelegate.disconnect()
                    .onErrorComplete()
                    .andThen(Observable.just<VoipAction>(ClearAction))
            }

    private fun CallEndReason.toStatus(): String = when (this) {
        is CallEndNormal -> "normal"
        is CallEndBusy -> "busy"
        is CallEndDeclined -> "declined"
        is CallEndMissed -> "missed"
        is CallEndCanceled -> "canceled"
        is CallEndFailed -> "failed"
        is CallEndForceCloseScreen -> "canceled"
    }

    private fun CallEndReason.toMetaData(): CallEndMetaData? = when (this) {
        is CallEndFailed -> CallEndMetaData(failReason, null, errorCode?.toString(), errorDescription)
        is CallEndCanceled -> CallEndMetaData(null, cancelPhase, null, null)
        else -> null
    }

    private companion object {
        /**
         * How long the end text stays on the call screen before it closes or the review opens.
         */
        const val END_TEXT_SECONDS = 2L
    }
}
