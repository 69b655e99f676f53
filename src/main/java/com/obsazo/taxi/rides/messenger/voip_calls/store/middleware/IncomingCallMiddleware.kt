/*
 * Drives an incoming VoIP call from push to answered call as a set of reactive chains that filter
 * the action stream, read the latest CallState and emit follow-up actions. A push payload is
 * parsed and, unless a call is already tracked, becomes a request to present call UI. That request
 * fans out into a notification or an activity, then ringing and authorization, and it also starts
 * a handshake countdown. When the SDK delivers the actual call, the call id read from its headers
 * is matched against state to set, answer, ignore or decline it, and the countdown is stopped. The
 * countdown lives in one shared timer disposable and subject, so only the most recently started
 * timer can fire.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store.middleware

import io.reactivex.rxjava3.disposables.Disposable

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndBusy
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndDeclined
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndFailed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallFailReason
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.obsazo.taxi.rides.messenger.voip.provider.base.incoming.IncomingCallData
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexAuthException
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexException
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor
import com.obsazo.taxi.rides.messenger.voip_calls.data.network.response.IncomingCallDataRaw
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.CallActivityIntentProvider
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.store.AnswerCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.AuthorizeForIncomingCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.ClearAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.DeclineCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.DeclineCallInAdvanceAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.EndCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ErrorAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.IncomingCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.IncomingCallPushAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.MakeCallEndRequest
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnUserHasAnsweredCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.PresentIncomingCallUiAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.RegisterDeclineReceiverCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.SetCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.SetCallAndAnswerAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ShowNotificationCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartActivityAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartRingingAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction

import timber.log.Timber

import app.store.Binder

import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.RejectMode

import java.util.concurrent.TimeUnit

import kotlin.reflect.typeOf

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.withLatestFrom
import kotlinx.serialization.serializer
import io.reactivex.rxjava3.core.Single

/**
 * Apart from CallState, the only state kept is the two timer fields below; everything else is read
 * from the state stream at the moment an action arrives.
 */
internal class IncomingCallMiddleware(
    private val authDelegate: MelbevexAuthDelegate,
    private val voipCallsRepository: VoipCallsRepository,
    private val notificationHelper: NotificationHelper,
    private val voximlantInteractor: MelbevexInteractor,
    private val callActivityIntentProvider: CallActivityIntentProvider,
    private val qualityIssuesDelegate: QualityIssueDelegate,
) : Binder<CallState, VoipAction> {

    /**
     * Handle of the running handshake countdown; it is replaced on each start and nulled on stop,
     * so at most one countdown is live.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Shared expiry signal; startIncomingCallTimeoutChain stays subscribed to it, and it emits
     * only from the timer created in startIncomingCallTimer.
     */
    private val timeoutSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Unit>()

    /**
     * Uses flatMap, so authorizations for several calls run side by side; the 20 s timeout covers
     * only authorize, while ready(callId) is not time-limited here.
     */
    private fun authorizeChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions
            .ofType(AuthorizeForIncomingCallAction::class.java)
            .flatMap { action ->
                authDelegate
                    .authorize(action.melbevexLogin)
                    .timeout(AUTH_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .andThen(voipCallsRepository.ready(action.callId))
                    // On success nothing is emitted; only a failure turns into a decline action
                    .andThen(Observable.empty<VoipAction>())
                    .onErrorReturn { throwable ->
                        val errorMessage = "Error during incoming call: ${throwable.localizedMessage}"
                        Timber.tag("Messenger").e(errorMessage)
                        val endReason = when (throwable) {
                            is MelbevexAuthException -> CallEndFailed(CallFailReason.AUTH_ERROR, errorDescription = errorMessage)
                            else -> CallEndFailed(CallFailReason.OTHER, errorDescription = errorMessage)
                        }
                        // Any failure of authorize, the 20 s timeout or ready(callId) declines the
                        // call in advance. Only MelbevexAuthException is reported as AUTH_ERROR;
                        // timeouts and repository errors become OTHER.
                        DeclineCallInAdvanceAction(action.callId, endReason, false)
                    }
            }

    /**
     * Checks cases in order: an id the user already declined is rejected first, even before the
     * null checks; then an unmatched id is ignored, a different id is rejected as busy, and a
     * matching id is set or set-and-answered according to callType. Example: with state.callId 42
     * and type INCOMING, header id 42 gives SetCallAction, while header id 43 gives a BUSY
     * decline.
     */
    private fun getIncomingCallReaction(
        incomingCall: ICall,
        callId: Long?,
        state: CallState,
    ): List<VoipAction> {
        // Logs the first endpoint's user name, or null when the call has no endpoints.
        Timber.tag("Messenger").i("Incoming call from ${incomingCall.endpoints.firstOrNull()?.userName}, call_id: $callId")
        return when {
            state.declinedCallIds.contains(callId) -> listOf(
                DeclineCallAction(RejectMode.DECLINE, incomingCall, CallEndDeclined, false, true)
            )
            // With either id missing, the call cannot be matched to the tracked one, so nothing is
            // emitted and the call is left untouched.
            callId == null || state.callId == null -> {
                Timber.tag("Messenger").w("Ignoring unexpected call")
                emptyList()
            }
            state.callId != callId -> {
                Timber.tag("Messenger").w("Another call is already being managed, declining")
                listOf(DeclineCallAction(RejectMode.BUSY, incomingCall, CallEndBusy, false))
            }
            // An ACCEPTED state stores and answers the call in one action; any callType other than
            // ACCEPTED or INCOMING yields nothing.
            state.callType == CallType.ACCEPTED -> listOf(SetCallAndAnswerAction(incomingCall))
            state.callType == CallType.INCOMING -> listOf(SetCallAction(incomingCall))
            else -> emptyList()
        }
    }

    /**
     * withLatestFrom drops any IncomingCallAction that arrives before the state stream has emitted
     * at least once.
     */
    private fun incomingCallChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(IncomingCallAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, callState) ->
                val callId = voximlantInteractor.getCallId(action.headers)
                // Quality issues are tracked only for the call that state expects; the delegate is
                // cleared first, so issues from an earlier call are not carried over.
                if (callState.isIssuesMustBeCollected && callId == callState.callId) {
                    qualityIssuesDelegate.clear()
                    action.call.setQualityIssueListener(qualityIssuesDelegate)
                }
                val incomingCallReaction = getIncomingCallReaction(action.call, callId, callState)
                if (incomingCallReaction.isEmpty()) {
                    Observable.empty<VoipAction>()
                } else {
                    Observable.fromIterable(incomingCallReaction)
                }
            }

    /**
     * switchMapSingle means a newer push cancels the handling of an older one that is still
     * parsing or reporting busy.
     */
    private fun incomingCallPushChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(IncomingCallPushAction::class.java)
            .withLatestFrom(state)
            .switchMapSingle { (action, state) ->
                parseIncomingCallPush(action.message)
                    .flatMap { incomingCallData ->
                        if (state.call != null || state.callId != null) {
                            voipCallsRepository
                                .busy(incomingCallData.callId)
                                .andThen(Single.error<VoipAction>(MelbevexException("Can't accept incoming call: busy")))
                        } else {
                            // Two separate checks: whether the UI must be a notification rather
                            // than an activity, and whether call notifications are allowed.
                            val needDisplayNotification = notificationHelper.shouldPresentIncomingCallAsNotification()
                            val areIncomingCallNotificationsEnabled = notificationHelper.areIncomingCallNotificationsEnabled()

                            // Only the combination "notification needed but disabled" ends the
                            // call. For example, true and false gives MakeCallEndRequest, while
                            // needDisplayNotification false presents the activity whatever the
                            // setting is.
                            if (needDisplayNotification && !areIncomingCallNotificationsEnabled) {
                                val endReason = CallEndFailed(
                                    CallFailReason.PUSH_NOTIFICATIONS_DISABLED,
                                    errorDescription = "Notifications for calls are disabled, notification couldn't be displayed",
                                )
                                Single.just<VoipAction>(MakeCallEndRequest(incomingCallData.callId, endReason))
                            } else {
                                Single.just<VoipAction>(PresentIncomingCallUiAction(incomingCallData, needDisplayNotification))
                            }
                        }
                    }
                    .onErrorReturn {
                        // Parse errors, the busy case and a failing busy() call all end here; a
                        // null localizedMessage falls back to the generic text.
                        ErrorAction(it.localizedMessage ?: "Unknown error on incoming call")
                    }
            }

    /**
     * Decoding runs inside fromCallable, so a malformed or missing payload becomes a Single error
     * instead of throwing out of the chain; a null message is replaced with an empty string before
     * decoding.
     */
    private fun parseIncomingCallPush(message: String?): Single<IncomingCallData> =
        Single.fromCallable {
            val json = kotlinx.serialization.json.Json.Default
            val data = json.decodeFromString(
                json.serializersModule.serializer(typeOf<IncomingCallDataRaw>()),
                message ?: "",
            ) as IncomingCallDataRaw
            // The raw network model is converted into the IncomingCallData used by the rest of the
            // flow.
            IncomingCallDataRaw.asEntity(data)
        }

    /**
     * Emits the UI steps in a fixed order. Both branches end with StartRingingAction and then
     * AuthorizeForIncomingCallAction, so authorization is requested only after the UI and ringing
     * actions.
     */
    private fun presentIncomingCallUiChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions
            .ofType(PresentIncomingCallUiAction::class.java)
            .switchMap { action ->
                val callActivityIntent = callActivityIntentProvider.getCallActivityIntent()
                val melbevexLogin = action.incomingCallData.melbevexLogin
                val callId = action.incomingCallData.callId

                Observable.fromIterable(
                    if (action.needDisplayNotification) {
                        // In the notification branch, RegisterDeclineReceiverCommandAction is
                        // emitted before ShowNotificationCommandAction.
                        listOf<VoipAction>(
                            RegisterDeclineReceiverCommandAction,
                            ShowNotificationCommandAction(
                                callActivityIntent,
                                action.incomingCallData.callerData.text,
                                action.incomingCallData.callerData.avatarUrl
                            ),
                            StartRingingAction,
                            AuthorizeForIncomingCallAction(melbevexLogin, callId),
                        )
                    } else {
                        listOf<VoipAction>(
                            StartActivityAction(callActivityIntent),
                            StartRingingAction,
                            AuthorizeForIncomingCallAction(melbevexLogin, callId),
                        )
                    }
                )
            }

    /**
     * Each PresentIncomingCallUiAction starts a countdown of handshakeTimeout seconds, and the
     * first switchMap drops the previous one. When it fires, the call id is checked against the
     * latest state. Example: handshakeTimeout 30 for call 42 ends the call with HANDSHAKE_TIMEOUT
     * after 30 s, but only if state still tracks 42 as INCOMING or ACCEPTED.
     */
    private fun startIncomingCallTimeoutChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions
                .ofType(PresentIncomingCallUiAction::class.java)
                .switchMap { action ->
                    startIncomingCallTimer(action.incomingCallData.handshakeTimeout).map {
                        action.incomingCallData.callId
                    }
                }
            .withLatestFrom(state)
            .switchMap { (callId, callState) ->
                if (callId == callState.callId && (callState.callType == CallType.INCOMING || callState.callType == CallType.ACCEPTED)) {
                    Timber.tag("Messenger").d("Incoming call has expired, ending it")
                    Observable.just<VoipAction>(EndCallAction(CallEndFailed(CallFailReason.HANDSHAKE_TIMEOUT)))
                } else {
                    Observable.empty<VoipAction>()
                }
            }

    // Restarts the countdown; timeoutSubject emits once the given number of seconds has passed
    private fun startIncomingCallTimer(seconds: Int): Observable<Unit> {
        // Disposing first ensures an older timer cannot emit into the shared subject and expire
        // the new call early.
        timeoutDisposable?.dispose()

        timeoutDisposable = Observable
            .timer(seconds.toLong(), TimeUnit.SECONDS)
            .subscribe {
                timeoutSubject.onNext(Unit)
            }

        // The subject is returned instead of the timer, so stopIncomingCallTimer can cancel expiry
        // by disposing the timer while the chain's subscription to the subject stays in place.
        return timeoutSubject
    }

    private fun stopIncomingCallTimer() {
        timeoutDisposable?.dispose()
        timeoutDisposable = null
    }

    /**
     * Clearing and the arrival of the SDK call both stop the countdown, so the handshake timeout
     * only covers the gap between presenting the UI and the call arriving; IncomingCallAction
     * stops it whatever its call id.
     */
    private fun stopIncomingCallTimerChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions
            .filter { action -> action is ClearAction || action is IncomingCallAction }
            .switchMap {
                stopIncomingCallTimer()
                Observable.empty<VoipAction>()
            }

    /**
     * Answers the call held in state; if the SDK call has not been stored yet, the user's answer
     * produces nothing here.
     */
    private fun userAnsweredCallChain(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        actions.ofType(OnUserHasAnsweredCallAction::class.java)
            .withLatestFrom(state)
            .switchMap { (_, state) ->
                state.call?.let { call ->
                    Observable.just<VoipAction>(AnswerCallAction(call))
                } ?: Observable.empty<VoipAction>()
            }

    /**
     * Every chain receives the same action and state streams and picks out its own action types;
     * PresentIncomingCallUiAction is read by two chains, one for the UI and one for the countdown.
     */
    override fun bind(actions: Observable<VoipAction>, state: Observable<CallState>): Observable<VoipAction> =
        Observable.mergeArray(
            incomingCallPushChain(actions, state),
            incomingCallChain(actions, state),
            presentIncomingCallUiChain(actions),
            startIncomingCallTimeoutChain(actions, state),
            stopIncomingCallTimerChain(actions),
            userAnsweredCallChain(actions, state),
            authorizeChain(actions),
        )

    companion object {
        // Bounds only the authorize step in authorizeChain, not the repository's ready call that
        // follows it.
        private const val AUTH_TIMEOUT_SECONDS = 20L
    }
}
