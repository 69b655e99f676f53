package com.obsazo.taxi.rides.messenger.voip_calls.store.middleware

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndFailed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallFailReason
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.utils.MelbevexPermissionChecker
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.PermissionsUtils
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.VoipCallsPreferences
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.ActiveScreen
import com.obsazo.taxi.rides.messenger.voip_calls.store.AcceptButtonPressedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.AuthorizeAndCreateOutgoingCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.CalleeMicPermissionDeniedCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ChangeScreenAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.EndCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnActivityOpenedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallScreenOpenedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnPermissionsDeniedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnPermissionsGrantedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnUserHasAnsweredCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OpenNeedAudioPermissionScreenAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.RequestPermissionsCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction
import app.store.Binder as Middleware
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.withLatestFrom

/**
 * Picks the screen of the call container: onboarding before a first outgoing call, the
 * need-permission screen when the microphone is denied for good, else the call screen, which asks
 * for the microphone when it is missing.
 */
internal class CallScreenMiddleware(
    private val voipCallsPreferences: VoipCallsPreferences,
    private val permissionChecker: MelbevexPermissionChecker
) : Middleware<CallState, VoipAction> {

    override fun bind(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> {
        return Observable.mergeArray(
            activityOpenedChain(actions, state),
            needPermissionScreenChain(actions),
            callScreenOpenedChain(actions),
            permissionsDeniedChain(actions, state),
            outgoingCallChain(actions, state),
            answerChain(actions, state)
        )
    }

    private fun activityOpenedChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .ofType(OnActivityOpenedAction::class.java)
            .withLatestFrom(state)
            .map { (action, callState) ->
                when {
                    callState.onboardingData != null && callState.callType == CallType.OUTGOING ->
                        ChangeScreenAction(ActiveScreen.ONBOARDING)

                    isDeniedForever(action.isAudioPermissionShouldShowRationale) ->
                        OpenNeedAudioPermissionScreenAction(callState.callId)

                    else -> ChangeScreenAction(ActiveScreen.CALL)
                }
            }
    }

    private fun needPermissionScreenChain(actions: Observable<VoipAction>): Observable<VoipAction> {
        return actions
            .ofType(OpenNeedAudioPermissionScreenAction::class.java)
            .map<VoipAction> { ChangeScreenAction(ActiveScreen.NEED_PERMISSION) }
    }

    /**
     * The call screen asks for the microphone once it is shown, if it is not granted yet.
     */
    private fun callScreenOpenedChain(actions: Observable<VoipAction>): Observable<VoipAction> {
        return actions
            .ofType(OnCallScreenOpenedAction::class.java)
            .filter { !permissionChecker.isAudioPermissionGranted() }
            .map<VoipAction> {
                voipCallsPreferences.didAlreadyRequestAudioPermission = true
                RequestPermissionsCommandAction(permissionChecker.audioPermissions)
            }
    }

    /**
     * Without the microphone the call cannot go on. The callee of an incoming call is told why;
     * the caller sees the need-permission screen when the denial is for good.
     */
    private fun permissionsDeniedChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .ofType(OnPermissionsDeniedAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, callState) ->
                val isIncoming = callState.callType == CallType.INCOMING || callState.callType == CallType.ACCEPTED
                val isForever = isDeniedForever(action.isAudioPermissionShouldShowRationale)
                when {
                    isIncoming -> Observable.just(
                        EndCallAction(CallEndFailed(CallFailReason.CALLEE_PERMISSION_PERMANENT)),
                        CalleeMicPermissionDeniedCommandAction
                    )
                    isForever -> Observable.just<VoipAction>(
                        OpenNeedAudioPermissionScreenAction(callState.callId)
                    )
                    else -> Observable.just<VoipAction>(
                        EndCallAction(CallEndFailed(CallFailReason.CALLER_PERMISSION))
                    )
                }
            }
    }

    /** The outgoing call whose putting through has been asked for; a call is put through once. */
    private var authorizedCallId: Long? = null

    /**
     * An outgoing call is put through once its call screen is shown with the microphone allowed (at
     * once, or when the user allows it): the app logs in to the voice service and makes the call.
     */
    private fun outgoingCallChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .filter { action ->
                (action == OnCallScreenOpenedAction && permissionChecker.isAudioPermissionGranted()) ||
                    action == OnPermissionsGrantedAction
            }
            .withLatestFrom(state)
            .filter { (_, callState) ->
                callState.callType == CallType.OUTGOING && callState.call == null && callState.callId != authorizedCallId
            }
            .map<VoipAction> { (_, callState) ->
                authorizedCallId = callState.callId
                AuthorizeAndCreateOutgoingCallAction
            }
    }

    /**
     * The callee answers a ringing incoming call: with the accept button (or the headset key), or with
     * the notification's answer action, which opens the call screen answered. With the microphone
     * allowed the call is answered; without it the microphone is asked for first.
     */
    private fun answerChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .filter { action -> action is AcceptButtonPressedAction || (action is OnActivityOpenedAction && action.isCallAnswered) }
            .withLatestFrom(state)
            .filter { (_, callState) -> callState.callType == CallType.INCOMING }
            .map<VoipAction> {
                if (permissionChecker.isAudioPermissionGranted()) OnUserHasAnsweredCallAction
                else RequestPermissionsCommandAction(permissionChecker.audioPermissions)
            }
    }

    private fun isDeniedForever(isShouldShowRationale: Boolean): Boolean =
        PermissionsUtils.isPermissionDeniedForever(
            isPermissionGranted = permissionChecker.isAudioPermissionGranted(),
            isPermissionShouldShowRationale = isShouldShowRationale,
            didPermissionAlreadyRequested = voipCallsPreferences.didAlreadyRequestAudioPermission
        )
}
