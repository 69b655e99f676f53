/*
 * Turns voice-call actions into follow-up actions for placing an outgoing call: the call request,
 * authorization, call creation, the start request and polling until the other side answers. Every
 * chain in bind reads the same action stream, and most pair each action with the latest CallState;
 * their outputs are merged into one stream of new actions. Inside this class,
 * OutgoingCallCreatedAction leads to CallStartAction, then StartOutgoingCallPingAction, and a
 * READY poll leads to OnOtherUserReadyForOutgoingCallAction and StartCallAction. Two mutable
 * disposables let only the newest call request and the newest poll loop go on running. A shared
 * subject carries poll results back into the stream.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store.middleware

import io.reactivex.rxjava3.disposables.Disposable
import com.obsazo.taxi.rides.messenger.common.Module
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallCancelPhase
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndBusy
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndCanceled
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndFailed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallFailReason
import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.OutgoingCallData
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexAuthException
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexException
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.CallActivityIntentProvider
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.PermissionsUtils
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.VoipCallsPreferences
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.ActiveScreen
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.OutgoingCallPingResult
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.StatusData
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.store.AlreadyManagingCallErrorAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.AuthorizeAndCreateOutgoingCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallByPhoneNumberAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallStartAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.CancelMakeCallRequestAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ChangeScreenAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ClearAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.EndCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ErrorAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.MakeCallRequestIsFinishedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnOtherUserReadyForOutgoingCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnboardingCanceledAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnboardingReadAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OpenNeedAudioPermissionScreenAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OutgoingCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OutgoingCallCreatedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OutgoingCallFailedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ShowToastAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartActivityAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartOutgoingCallPingAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.TryMakeCallRequestAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction
import timber.log.Timber
import res.ResourceIds
import app.store.Binder as Middleware
import na.ResourceManager
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * As a Binder, it maps the action and state streams to a stream of new actions in bind; the fields
 * below are the only state it keeps between actions.
 */
internal class OutgoingCallMiddleware(
    private val authDelegate: MelbevexAuthDelegate,
    private val resourceManager: ResourceManager,
    private val voximlantInteractor: MelbevexInteractor,
    private val voipCallsRepository: VoipCallsRepository,
    private val voipCallsPreferences: VoipCallsPreferences,
    private val callActivityIntentProvider: CallActivityIntentProvider,
    private val qualityIssuesDelegate: QualityIssueDelegate,
) : Middleware<CallState, VoipAction> {

    /**
     * Handle of the call request in flight. makeCallRequest disposes it before starting another,
     * and cancelMakeCallRequestChain disposes and clears it; disposing completes that request's
     * emitter through doOnDispose.
     */
    private var makeCallRequestDisposable: Disposable? = null

    /**
     * Handle of the running poll loop from startPing; it is disposed when a new loop starts and by
     * stopPing on ClearAction or when the other user is ready.
     */
    private var pingDisposable: Disposable? = null
    /**
     * Hot subject through which each poll loop reports its result. One instance is reused for all
     * calls, and like any PublishSubject it drops results emitted while nothing is subscribed.
     */
    private val pingSubject = PublishSubject.create<OutgoingCallPingResult>()

    /**
     * Each chain filters the same actions stream on its own, so one action can trigger several
     * chains; OnOtherUserReadyForOutgoingCallAction both stops polling and starts the call. Chains
     * using withLatestFrom ignore actions that arrive before state has emitted once.
     */
    override fun bind(actions: Observable<VoipAction>, state: Observable<CallState>) = Observable.mergeArray(
        tryMakeCallRequestChain(actions),
        cancelMakeCallRequestChain(actions),
        outgoingCallChain(actions),
        outgoingCallFailedChain(actions, state),
        authorizeAndCreateOutgoingCallChain(actions, state),
        outgoingCallCreatedChain(actions),
        outgoingCallPingChain(actions, state),
        callStartChain(actions, state),
        otherUserReadyForOutgoingCallChain(actions, state),
        stopPingChain(actions),
        onboardingReadChain(actions, state),
        onboardingCanceledChain(actions),
    )

    /**
     * Authorizes with the login from state and then creates the call, turning failures into
     * actions instead of errors so the merged stream keeps running. concatMapSingle handles one
     * request at a time, in arrival order.
     */
    private fun authorizeAndCreateOutgoingCallChain(actions: Observable<VoipAction>, state: Observable<CallState>) =
        actions
            .ofType(AuthorizeAndCreateOutgoingCallAction::class.java)
            .withLatestFrom(state)
            .concatMapSingle { (_, state) ->
                if (state.melbeVexLogin == null || state.outgoingCallData == null) {
                    // Both the login and the call data must already be in state; if either is
                    // missing, no authorization is tried and the call is ended as failed.
                    Timber.e("Outgoing call data is null, cancelling call")
                    Single.just(
                        EndCallAction(
                            CallEndFailed(
                                failReason = CallFailReason.OTHER,
                                errorDescription = "Outgoing call data is null, cancelling call",
                            )
                        ) as VoipAction
                    )
                } else {
                    // A timed-out authorization is not a MelbevexAuthException, so it is
                    // reported as OTHER, not AUTH_ERROR.
                    authDelegate
                        .authorize(state.melbeVexLogin)
                        .timeout(AUTH_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .andThen(
                            makeOutgoingCall(
                                outgoingCallData = state.outgoingCallData,
                                state = state,
                            )
                        )
                        .onErrorReturn { error ->
                            val message = "Error during outgoing call: ${error.localizedMessage}"
                            Timber.tag("Messenger").e(message)
                            // An exception of type MelbevexAuthException maps to AUTH_ERROR;
                            // anything else maps to OTHER, including the MelbevexException thrown
                            // by makeOutgoingCall when no call is created.
                            val reason = when (error) {
                                is MelbevexAuthException -> CallEndFailed(
                                    failReason = CallFailReason.AUTH_ERROR,
                                    errorDescription = message,
                                )
                                else -> CallEndFailed(
                                    failReason = CallFailReason.OTHER,
                                    errorDescription = message,
                                )
                            }
                            // The failure goes out as OutgoingCallFailedAction with the call id
                            // rather than ending the call here, so outgoingCallFailedChain can
                            // drop it if state now holds another call.
                            OutgoingCallFailedAction(
                                state.outgoingCallData.callId,
                                reason,
                            )
                        }
                }
            }

    /**
     * Tells the repository the call has started and then schedules polling with the timings
     * carried by the call data. A failed start ends the call as OTHER, and no polling is
     * scheduled.
     */
    private fun callStartChain(actions: Observable<VoipAction>, state: Observable<CallState>) =
        actions
            .ofType(CallStartAction::class.java)
            .withLatestFrom(state)
            .concatMapSingle { (action, _) ->
                val callId = action.outgoingCallData.callId
                val pingIntervalSeconds = action.outgoingCallData.pingIntervalSeconds
                // Without an explicit initial delay, the first poll waits one interval; for
                // example, interval 5 and no initial delay give a 5 second wait before the first
                // status request.
                val initialDelayBeforePingSeconds = action.outgoingCallData.pingInitialDelaySeconds ?: pingIntervalSeconds
                // A zero interval or a zero timeout makes outgoingCallPingChain skip polling
                // entirely, as with the zero defaults makeCallRequest uses when the reply omits
                // them.
                val timeoutSeconds = action.outgoingCallData.timeoutSeconds

                // StartOutgoingCallPingAction is emitted only after start completes successfully.
                voipCallsRepository.start(callId)
                    .andThen(
                        Single.just(
                            StartOutgoingCallPingAction(
                                callId,
                                pingIntervalSeconds,
                                initialDelayBeforePingSeconds,
                                timeoutSeconds
                            ) as VoipAction
                        )
                    )
                    .onErrorReturn { error ->
                        val message = "Failed to start call: ${error.localizedMessage}"
                        CallEndFailed(
                            failReason = CallFailReason.OTHER,
                            errorDescription = message,
                        ).let(::EndCallAction)
                    }
            }

    /**
     * Drops the call request in flight and reports the request as finished, even when no request
     * was running.
     */
    private fun cancelMakeCallRequestChain(actions: Observable<VoipAction>): Observable<VoipAction> {
        return actions
            .ofType(CancelMakeCallRequestAction::class.java)
            .flatMap {
                // Disposing triggers doOnDispose in makeCallRequest, which completes that
                // request's observable so its inner stream in flatMap ends.
                makeCallRequestDisposable?.dispose()
                makeCallRequestDisposable = null
                Observable.just(MakeCallRequestIsFinishedAction)
            }
    }

    /**
     * Requests call data for a module, user and order and turns the reply into
     * MakeCallRequestIsFinishedAction followed by one action that says how to call. Errors never
     * reach the subscriber: they become the same finished action plus a toast, followed by
     * completion.
     */
    private fun makeCallRequest(
        userId: Long?,
        module: Module,
        orderId: Long?,
        jwtPayload: String?,
    ): Observable<VoipAction> {
        // The repository request is subscribed by hand inside create so its handle can be stored
        // and cancelled later. The earlier request is disposed first, so only the newest call
        // request can still deliver results.
        return Observable.create { emitter ->
            makeCallRequestDisposable?.dispose()
            makeCallRequestDisposable = voipCallsRepository.makeCall(
                module.value,
                userId,
                orderId,
                jwtPayload,
            )
                .map { callData ->
                    Timber.tag("Messenger").d("call data: $callData")
                    // The reply is checked in order: call data gives OutgoingCallAction, else a
                    // phone number gives CallByPhoneNumberAction, else ErrorAction. A missing call
                    // id becomes UNKNOWN_CALL_ID, a missing ping interval or handshake timeout
                    // becomes 0, and a missing userToData makes requireNotNull throw into the
                    // error handler below.
                    val action = callData.voipCallData?.let { outgoingCallData ->
                        OutgoingCallAction(
                            melbevexUsername = outgoingCallData.melbevexLogin.orEmpty(),
                            outgoingCallData = OutgoingCallData(
                                callId = outgoingCallData.callId ?: UNKNOWN_CALL_ID,
                                userToData = requireNotNull(outgoingCallData.userToData),
                                onboardingData = outgoingCallData.onboardingData,
                                pingIntervalSeconds = outgoingCallData.pingIntervalSeconds ?: 0,
                                pingInitialDelaySeconds = outgoingCallData.pingInitialDelaySeconds,
                                timeoutSeconds = outgoingCallData.handshakeTimeoutSeconds ?: 0,
                                callRateData = outgoingCallData.rateData,
                                voipCallSettings = outgoingCallData.voipCallSettings,
                                featuresToggles = callData.featureToggles
                            )
                        ) as VoipAction
                    } ?: callData.phoneNumber?.let { phoneNumber ->
                        CallByPhoneNumberAction(
                            phoneNumber = phoneNumber,
                        ) as VoipAction
                    } ?: ErrorAction("Information required to make a call has not been found") as VoipAction
                    // The finished action always comes before the resulting action in the output.
                    listOf(MakeCallRequestIsFinishedAction, action)
                }
                .flatMapObservable { Observable.fromIterable(it) }
                .doOnDispose { emitter.onComplete() }
                .subscribe(
                    emitter::onNext,
                    {
                        // The error text is only logged; the user sees the generic
                        // makeCallRequestError string, and the finished action is sent before the
                        // toast, as on success.
                        Timber.e(it.localizedMessage)
                        val message = resourceManager.getString(ResourceIds.makeCallRequestError)
                        emitter.onNext(MakeCallRequestIsFinishedAction)
                        emitter.onNext(ShowToastAction(message))
                        emitter.onComplete()
                    },
                    emitter::onComplete,
                )
            // Disposing the created observable, for example when the flatMap downstream is
            // disposed, disposes the repository request as well.
            emitter.setDisposable(makeCallRequestDisposable)
        }
    }

    /**
     * Checks the call id as soon as it is called, while the caller builds its chain, but creates
     * the call only when the returned Single is subscribed. In
     * authorizeAndCreateOutgoingCallChain, that is after authorization completes.
     */
    private fun makeOutgoingCall(
        outgoingCallData: OutgoingCallData,
        state: CallState,
    ): Single<VoipAction> {
        // A different call already in state blocks this one. For example, state.callId 7 with
        // outgoingCallData.callId 9 gives AlreadyManagingCallErrorAction, while a null state id or
        // the same id 9 goes on.
        if (state.callId != null && state.callId != outgoingCallData.callId) {
            return Single.just(AlreadyManagingCallErrorAction)
        }

        return Single.fromCallable<VoipAction> {
            // A null call from the interactor becomes an exception, so the caller's onErrorReturn
            // reports it as a failed outgoing call.
            val outgoingCall = voximlantInteractor.createCall(outgoingCallData)
                ?: throw MelbevexException("Failed to create a call")

            // Quality issues are tracked only when state asks for it, and the delegate is cleared
            // before it is attached to the new call.
            if (state.isIssuesMustBeCollected) {
                qualityIssuesDelegate.clear()
                outgoingCall.setQualityIssueListener(qualityIssuesDelegate)
            }

            OutgoingCallCreatedAction(outgoingCall, outgoingCallData)
        }
    }

    /**
     * Cancelling the onboarding step ends the call with the ONBOARDING cancel phase.
     */
    private fun onboardingCanceledChain(actions: Observable<VoipAction>): Observable<VoipAction> {
        return actions
            .ofType(OnboardingCanceledAction::class.java)
            .map {
                EndCallAction(CallEndCanceled(CallCancelPhase.ONBOARDING), true)
            }
    }

    /**
     * After onboarding is read, sends the user to the audio permission screen or straight to the
     * call screen. The choice depends on whether the permission counts as permanently denied,
     * judged from the flags in state and the stored flag that it was already requested.
     */
    private fun onboardingReadChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .ofType(OnboardingReadAction::class.java)
            .withLatestFrom(state)
            .switchMap { (_, state) ->
                val isPermissionDeniedForever = PermissionsUtils.isPermissionDeniedForever(
                    isPermissionGranted = state.isAudioPermissionGranted,
                    isPermissionShouldShowRationale = state.isAudioPermissionShouldShowRationale,
                    didPermissionAlreadyRequested = voipCallsPreferences.didAlreadyRequestAudioPermission,
                )

                if (isPermissionDeniedForever) {
                    // The current call id goes along with the action to the permission screen.
                    Observable.just(OpenNeedAudioPermissionScreenAction(state.callId))
                } else {
                    Observable.just(ChangeScreenAction(ActiveScreen.CALL))
                }
            }

    }

    /**
     * Starts the call held in state once the other user is ready; the same action also stops
     * polling through stopPingChain.
     */
    private fun otherUserReadyForOutgoingCallChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ) =
        actions
            .ofType(OnOtherUserReadyForOutgoingCallAction::class.java)
            .withLatestFrom(state)
            .switchMap { (_, state) ->
                Timber.tag("Messenger").d("other user is ready for outgoing call")
                Observable.just(StartCallAction(state.call) as VoipAction)
            }

    /**
     * Each OutgoingCallAction asks the provider for the call screen intent and wraps it in
     * StartActivityAction; this chain does not read the call data itself.
     */
    private fun outgoingCallChain(actions: Observable<VoipAction>) =
        actions
            .ofType(OutgoingCallAction::class.java)
            .concatMap {
                val callActivityIntent = callActivityIntentProvider.getCallActivityIntent()
                Observable.just(StartActivityAction(callActivityIntent) as VoipAction)
            }

    /**
     * A created call moves straight to CallStartAction with the same call data, which
     * callStartChain turns into a start request and polling.
     */
    private fun outgoingCallCreatedChain(actions: Observable<VoipAction>) =
        actions
            .ofType(OutgoingCallCreatedAction::class.java)
            .map { action ->
                CallStartAction(action.outgoingCallData)
            }

    /**
     * Ends the call only for failures that belong to the call in state. For example, a failure for
     * call 9 is ignored while state holds call 7 or no call at all.
     */
    private fun outgoingCallFailedChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> =
        actions
            .ofType(OutgoingCallFailedAction::class.java)
            .withLatestFrom(state)
            .concatMap { (action, state) ->
                when {
                    action.callId != state.callId -> Observable.empty()
                    else -> Observable.just(EndCallAction(action.reason))
                }
            }

    /**
     * Runs polling for each StartOutgoingCallPingAction with positive timeout and interval, tags
     * each result with its call id and turns it into an action after checking it against the
     * latest state. switchMap replaces the subscription made for an older ping action with one for
     * the newest.
     */
    private fun outgoingCallPingChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> =
        actions
            .ofType(StartOutgoingCallPingAction::class.java)
            .filter { it.timeoutSeconds > 0 && it.pingIntervalSeconds > 0 }
            .switchMap { pingAction ->
                startPing(
                    pingAction.callId,
                    pingAction.pingIntervalSeconds,
                    pingAction.pingInitialDelaySeconds,
                    pingAction.timeoutSeconds,
                )
                    .map { it to pingAction.callId }
            }
            .withLatestFrom(state)
            .switchMap { (pingInfo, state) ->
                val (pingResult, callId) = pingInfo
                // When state already marks the other user as ready, any further poll result is
                // ignored.
                val isOutgoingCallInProcess = state.isOtherUserReadyForOutgoingCall

                // Checks run in order: results for a different or missing call are dropped first,
                // then results arriving after readiness, and only then is the result itself
                // mapped.
                when {
                    state.callId == null || callId != state.callId -> {
                        Timber.tag("Messenger").d("Another call is already being managed")
                        Observable.empty()
                    }

                    isOutgoingCallInProcess -> {
                        Timber.tag("Messenger").d("Call has already started")
                        Observable.empty()
                    }

                    pingResult == OutgoingCallPingResult.READY -> {
                        Timber.tag("Messenger").d("Other user is ready")
                        Observable.just(OnOtherUserReadyForOutgoingCallAction)
                    }

                    pingResult == OutgoingCallPingResult.BUSY -> {
                        Timber.tag("Messenger").d("Other user is busy")
                        Observable.just(EndCallAction(CallEndBusy))
                    }

                    // TIMEOUT comes either from the timeout operator in startPing or from its
                    // early return when the initial delay exceeds the timeout.
                    pingResult == OutgoingCallPingResult.TIMEOUT -> {
                        Timber.tag("Messenger").d("Handshake timeout")
                        Observable.just(EndCallAction(CallEndFailed(
                            failReason = CallFailReason.HANDSHAKE_TIMEOUT,
                        )))
                    }

                    else -> {
                        // Any other result, including ERROR from a failed status request, ends the
                        // call as OTHER.
                        Timber.tag("Messenger").d("Outgoing call failed during handshake")
                        Observable.just(EndCallAction(
                            reason = CallEndFailed(
                                failReason = CallFailReason.OTHER,
                                errorDescription = "Outgoing call failed during handshake"
                            )
                        ))
                    }
                }
            }

    // Polls the other user's status until it is no longer waiting or the timeout expires
    private fun startPing(
        callId: Long,
        pingIntervalSeconds: Long,
        initialDelayBeforePingSeconds: Long,
        timeoutSeconds: Long,
    ): Observable<OutgoingCallPingResult> {
        // Since the timeout counts from subscription, a larger initial delay could never produce a
        // result. This reports TIMEOUT at once, before any polling starts.
        if (initialDelayBeforePingSeconds > timeoutSeconds) {
            Timber.tag("Messenger").w("Call cannot succeed: initial delay before ping is larger than timeout")
            return Observable.just(OutgoingCallPingResult.TIMEOUT)
        }

        // One attempt per second of timeout, plus one, so at least as many attempts as fit into
        // the timeout at the smallest positive interval of one second; for example, timeout 30
        // gives 31 attempts.
        val attemptsCount = timeoutSeconds.toInt() + 1

        // Starting a new loop cancels the previous one, which then reports nothing more.
        pingDisposable?.dispose()

        // The range only counts attempts. The whole sequence is shifted by the initial delay, each
        // attempt sends one status request and concatMapSingle waits for each before the next.
        // WAITING replies are skipped, and take(1) ends the loop at the first other status.
        pingDisposable = Observable.range(FIRST_PING_ATTEMPT_INDEX, attemptsCount)
            .delay(initialDelayBeforePingSeconds, TimeUnit.SECONDS)
            .concatMapSingle { attempt ->
                when (attempt) {
                    // The first reply is passed on at once, so the second request follows right
                    // after it; each later reply is held pingIntervalSeconds before the next
                    // request goes out. With interval 5, requests start at about 0, 0, 5 and 10
                    // seconds after the initial delay, ignoring response time.
                    FIRST_PING_ATTEMPT_INDEX -> voipCallsRepository.getOtherUserStatus(callId)
                    else -> voipCallsRepository.getOtherUserStatus(callId)
                        .delay(pingIntervalSeconds, TimeUnit.SECONDS)
                }
            }
            .skipWhile { it.status == StatusData.Status.WAITING }
            .take(1)
            .map { OutgoingCallPingResult.mapOtherUserStatus(it.status) }
            .timeout(timeoutSeconds, TimeUnit.SECONDS)
            .subscribe(
                pingSubject::onNext,
                {
                    // The timeout fires when no non-waiting status arrives within timeoutSeconds
                    // of subscription and is reported as TIMEOUT; any other error, such as a
                    // failed status request, is reported as ERROR.
                    if (it is TimeoutException) {
                        pingSubject.onNext(OutgoingCallPingResult.TIMEOUT)
                        Timber.tag("Messenger").w("reason is timeout")
                    } else {
                        Timber.tag("Messenger").w("reason is not timeout")
                        pingSubject.onNext(OutgoingCallPingResult.ERROR)
                    }
                },
            )
        // The shared subject is returned, so a subscriber sees results from whichever loop is
        // running, not only from the one started by this call.
        return pingSubject
    }

    /**
     * Stops polling on ClearAction or when the other user is ready; the stop is a side effect, and
     * this chain emits no actions.
     */
    private fun stopPingChain(actions: Observable<VoipAction>) = actions
        .filter { action ->
            when (action) {
                is ClearAction -> true
                is OnOtherUserReadyForOutgoingCallAction -> true
                else -> false
            }
        }
        .switchMap {
            stopPing()
            Observable.empty<VoipAction>()
        }

    private fun stopPing() {
        // Clearing the handle leaves nothing for a later startPing to dispose.
        pingDisposable?.dispose()
        pingDisposable = null
    }

    /**
     * Refuses to request a call while the action says a call is already managed; otherwise starts
     * makeCallRequest. flatMap lets requests overlap, but makeCallRequest disposes any earlier
     * one, so only the latest reply is used.
     */
    private fun tryMakeCallRequestChain(actions: Observable<VoipAction>): Observable<VoipAction> {
        return actions
            .ofType(TryMakeCallRequestAction::class.java)
            .flatMap { action ->
                when {
                    action.isManagingCall ->
                        Observable.just(ErrorAction("Can't call 'makeCall' request, already managing a call"))

                    else ->
                        makeCallRequest(
                            userId = action.userId,
                            module = action.module,
                            orderId = action.orderId,
                            jwtPayload = action.jwtPayload,
                        )
                }
            }
    }

    companion object {
        /**
         * Upper bound in seconds for Melbevex authorization.
         */
        private const val AUTH_TIMEOUT_SECONDS = 20L
        /**
         * Used as the call id when the call request reply has call data without an id.
         */
        private const val UNKNOWN_CALL_ID = -1L
        /**
         * Index of the first attempt in startPing's range; the attempt with this index gets no
         * extra interval delay.
         */
        private const val FIRST_PING_ATTEMPT_INDEX = 0
    }
}
