/*
 * Connects the call screen to the shared call store. The store's state stream is turned into
 * CallViewState by CallViewStateMapper, de-duplicated, and posted on the main thread to
 * _viewState, while store commands are appended to _viewCommands on the main thread. Every UI
 * callback only dispatches an action to the store, so call logic and state changes live there, not
 * here. Both subscriptions are registered through safeSubscribe, OnCallScreenOpenedAction is
 * dispatched once after they are set up, and StopRingingAction is dispatched when the view model
 * is cleared.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.call

import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacadeImpl
import com.obsazo.taxi.rides.messenger.voip_calls.store.AcceptButtonPressedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallScreenOpenedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnPermissionsDeniedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnPermissionsGrantedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnSpeakerButtonClickedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.RejectButtonPressedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.SelectAudioOutputAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopRingingAction
import com.melbevex.sdk.hardware.AudioDevice as SoundOutput
import com.obsazo.taxi.rides.messenger.voip_calls.ColorRes
import na.ResourceManager
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The initial state fills only the six button colors from resources, so buttons are colored before
 * the first mapped state arrives; texts stay null and the icon stays 0 until then.
 */
class CallViewModel(
    callFacade: CallFacade,
    resourceManager: ResourceManager,
    private val stateMapper: CallViewStateMapper
) : BaseViewModel<CallViewState>(
    CallViewState(
        speakerButtonBackground = resourceManager.getColor(ColorRes.speakerButtonBackground),
        speakerButtonTint = resourceManager.getColor(ColorRes.buttonTint),
        acceptButtonBackground = resourceManager.getColor(ColorRes.acceptButtonBackground),
        acceptButtonTint = resourceManager.getColor(ColorRes.buttonTint),
        declineButtonBackground = resourceManager.getColor(ColorRes.declineButtonBackground),
        declineButtonTint = resourceManager.getColor(ColorRes.buttonTint)
    )
) {

    /**
     * The store is reached by casting the facade, so construction requires callFacade to be a
     * CallFacadeImpl; any other implementation throws ClassCastException here.
     */
    private val store = (callFacade as CallFacadeImpl).store

    init {
        // distinctUntilChanged compares CallViewState by data-class equality, so store updates
        // that change nothing visible are not posted again.
        store.state
            .map { stateMapper.mapCallStateToCallViewState(it) }
            .distinctUntilChanged()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .let {
                // An error is logged under the "Messenger" tag and terminates this Rx stream, so
                // no later states reach the view.
                it.subscribeBy(
                    { timber.log.Timber.tag("Messenger").e(it, "Exception in VoipStore") },
                    onNext = { _viewState.setValue(it) }
                ).let { safeSubscribe(it) }
            }

        store.commands
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .let {
                it.subscribeBy(
                    { timber.log.Timber.tag("Messenger").e(it, "Exception in VoipStore") },
                    onNext = { _viewCommands.append(it) }
                ).let { safeSubscribe(it) }
            }

        // This is dispatched only after both streams are subscribed, so the view model is already
        // observing when the store reacts to the screen opening.
        store.dispatch(OnCallScreenOpenedAction)
    }

    /**
     * Ringing is stopped whenever this view model is cleared, whether or not the call was accepted
     * or rejected first.
     */
    override fun onCleared() {
        store.dispatch(StopRingingAction)
        super.onCleared()
    }

    fun changeAudioOutput(audioDevice: SoundOutput) {
        store.dispatch(SelectAudioOutputAction(audioDevice))
    }

    fun onAcceptButtonClicked(
        isVideoOutputEnabled: Boolean,
        isAudioOutputEnabled: Boolean
    ) {
        store.dispatch(
            AcceptButtonPressedAction(
                isAudioPermissionGranted = isAudioOutputEnabled,
                isAudioPermissionShouldShowRationale = isVideoOutputEnabled
            )
        )
    }

    fun onRejectButtonClicked() {
        store.dispatch(RejectButtonPressedAction)
    }

    /**
     * Back press dispatches the same action as the reject button, so leaving the screen this way
     * declines or ends the call.
     */
    fun onBackPressed() {
        store.dispatch(RejectButtonPressedAction)
    }

    fun onSpeakerButtonClicked() {
        store.dispatch(OnSpeakerButtonClickedAction)
    }

    fun onPermissionsDenied(isPermanentlyDenied: Boolean) {
        store.dispatch(OnPermissionsDeniedAction(isPermanentlyDenied))
    }

    fun onPermissionsGranted() {
        store.dispatch(OnPermissionsGrantedAction)
    }

}
