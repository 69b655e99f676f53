/*
 * Connects the VoIP call store to the call container screen. On creation it subscribes to the
 * store's commands and state, then dispatches an opened action carrying the answer and permission
 * flags. Store state is reduced to an incoming-call flag and published as view state on the main
 * thread. Store commands either replace the root fragment through the router or are forwarded as
 * view commands for the host to handle. The host feeds key presses, close requests and the
 * permission-dialog result back in, and these become store actions.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.container

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacadeImpl
import com.obsazo.taxi.rides.messenger.voip_calls.domain.entity.ActiveScreen
import com.obsazo.taxi.rides.messenger.voip_calls.store.AcceptButtonPressedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CalleeMicPermissionDeniedCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.ChangeScreenCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.ClearAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CloseCallScreenCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.CloseCallScreenCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnActivityOpenedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ShowCallReviewScreenCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopRingingAction
import com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation.VoipCallsRouter
import com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation.VoipCallsScreens
import app.util.DeviceInfo as AppDeviceInfo
import logging.Logger
import com.github.terrakok.cicerone.Screen
import resources.ResourceIds
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import store.CallStore as VoipStore

/**
 * The three flags are fixed for the life of the instance. All three go into
 * OnActivityOpenedAction, and the two audio-permission flags are also sent with
 * AcceptButtonPressedAction.
 */
internal class CallContainerViewModel(
    val isCallAnswered: Boolean,
    val isAudioPermissionShouldShowRationale: Boolean,
    val isAudioPermissionGranted: Boolean,
    private val router: VoipCallsRouter,
    private val appDeviceInfo: AppDeviceInfo,
    callFacade: CallFacade
) : BaseViewModel<CallContainerViewState>(initialViewState = CallContainerViewState(false)) {

    /**
     * The facade must be a CallFacadeImpl, because any other CallFacade fails the cast with
     * ClassCastException while the view model is being constructed.
     */
    private val store: VoipStore = (callFacade as CallFacadeImpl).store

    init {
        // Commands are observed on the main thread because handling them drives the router and the
        // view command queue.
        store.commands
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleCommand(it) }
            .safeSubscribe()

        // The view state keeps only one boolean, so distinctUntilChanged drops repeats. For
        // example, two successive states with callType INCOMING produce a single emission. An
        // error is logged under the "Messenger" tag and ends this stream.
        store.state
            .map { CallContainerViewStateMapper.mapCallStateToCallContainerViewState(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Logger.take("Messenger").e(it, "Exception in VoipStore")
                },
                onNext = {
                    _viewState.value = it
                }
            )
            .safeSubscribe()

        // This runs after both subscriptions are set up, so output the store emits in reaction to
        // the opened action is not missed.
        store.dispatch(
            OnActivityOpenedAction(
                isCallAnswered,
                isAudioPermissionShouldShowRationale,
                isAudioPermissionGranted
            )
        )
    }

    private fun handleCommand(command: ViewCommand) {
        // Only four command types are acted on, and any other command is ignored.
        when (command) {
            is ChangeScreenCommand -> setScreen(command.screen)
            is ShowCallReviewScreenCommand -> setReviewScreen(command)
            is CalleeMicPermissionDeniedCommand,
            is CloseCallScreenCommand -> _viewCommands.append(command)
            else -> Unit
        }
    }

    /**
     * Return screen that should be open depends on active screen
     * @param screen current active screen from store
     */
    private fun mapScreen(screen: ActiveScreen): Screen? {
        // Any other ActiveScreen value yields null, so setScreen leaves the current navigation
        // unchanged.
        return when (screen) {
            ActiveScreen.CALL -> VoipCallsScreens.CallScreen()
            ActiveScreen.ONBOARDING -> VoipCallsScreens.OnboardingScreen()
            ActiveScreen.NEED_PERMISSION -> VoipCallsScreens.NeedAudioPermissionScreen()
            else -> null
        }
    }

    private fun setReviewScreen(command: ShowCallReviewScreenCommand) {
        val callId = command.callId
        val reviewType = command.reviewType
        // newRootScreen replaces the back stack, so back navigation cannot return from a review to
        // the call screen. A review type other than THUMBS or STARS causes no navigation.
        when (reviewType) {
            ReviewType.THUMBS -> router.newRootScreen(VoipCallsScreens.CallReviewThumbsScreen(callId))
            ReviewType.STARS -> router.newRootScreen(VoipCallsScreens.CallReviewStarsScreen(callId))
            else -> Unit
        }
    }

    fun handleCloseCommand(activity: Activity) {
        // If other activities sit below this one in the task, finishing returns to them. As the
        // task root, it instead opens a VIEW intent so the user lands somewhere rather than
        // leaving the app.
        if (activity.isTaskRoot.not()) {
            activity.finish()
        } else {
            val uri = Uri.Builder()
                .scheme(appDeviceInfo.deviceName)
                .authority(activity.getString(ResourceIds.messenger_authority))
                .build()
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    fun onCalleePermissionDialog() {
        // The store state is cleared first, and only then is the close command requested.
        store.dispatch(ClearAction)
        store.dispatch(CloseCallScreenCommandAction)
    }

    /**
     * Handle key events of an incoming call by sending actions to voip store:
     * volume keys stop ringing, the headset button accepts the call
     * @return true if event was handled
     *         false if event wasn't handled
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Before the first state arrives, or if the state is of another type, this is false and no
        // key is handled.
        val isIncomingCall = (viewState.value as CallContainerViewState?)?.isIncomingCall ?: false
        val handled: Boolean
        when {
            (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && isIncomingCall -> {
                store.dispatch(StopRingingAction)
                handled = true
            }
            // The headset button accepts the incoming call, and the store receives the permission
            // flags so it can choose between answering and asking for the microphone.
            keyCode == KeyEvent.KEYCODE_HEADSETHOOK && isIncomingCall -> {
                store.dispatch(
                    AcceptButtonPressedAction(
                        isAudioPermissionGranted,
                        isAudioPermissionShouldShowRationale
                    )
                )
                handled = true
            }
            else -> {
                // Every other key, and any key when the call is not incoming, is left to default
                // handling.
                handled = false
            }
        }
        return handled
    }

    private fun setScreen(screen: ActiveScreen) {
        // A null mapping skips navigation.
        mapScreen(screen)?.let { router.newRootScreen(it) }
    }

    /**
     * Creates [CallContainerViewModel] for the given call and permission state
     */
    interface Factory {
        /**
         * The arguments are passed straight to the constructor parameters with the same names.
         */
        fun get(
            isCallAnswered: Boolean,
            isAudioPermissionShouldShowRationale: Boolean,
            isAudioPermissionGranted: Boolean
        ): CallContainerViewModel
    }
}
