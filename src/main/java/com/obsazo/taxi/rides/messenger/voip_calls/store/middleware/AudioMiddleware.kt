/*
 * Turns voip actions into audio side effects: playing and stopping the ringtone and connecting
 * sound, switching the audio output, and reporting the active device. bind merges five independent
 * chains, and each one filters the same action stream. Chains that need call state pair each
 * action with the latest state through withLatestFrom, so any such action that arrives before
 * state has emitted is dropped. Most chains emit nothing. Speaker clicks may emit
 * DisplaySoundOutputsAction, and opening the call screen emits AudioDeviceSelectedAction. The
 * audio device manager is resolved through dagger Lazy only when a chain first touches it.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store.middleware

import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.RingtonePlayer
import com.obsazo.taxi.rides.messenger.voip_calls.store.AcceptButtonPressedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.AudioDeviceSelectedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.DisplaySoundOutputsAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallScreenOpenedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnSpeakerButtonClickedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.SelectAudioOutputAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartConnectingSoundAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartRingingAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopConnectingSoundAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopRingingAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction
import logging.Logger
import app.store.Binder as Middleware
import com.melbevex.sdk.hardware.IAudioDeviceManager as AudioDeviceManager
import com.melbevex.sdk.hardware.AudioDevice.EARPIECE
import com.melbevex.sdk.hardware.AudioDevice.NONE
import com.melbevex.sdk.hardware.AudioDevice.SPEAKER
import com.melbevex.sdk.hardware.AudioDevice.WIRED_HEADSET
import io.reactivex.rxjava3.kotlin.withLatestFrom
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable

/**
 * Handles audio players
 */
internal class AudioMiddleware(
    private val ringtonePlayer: RingtonePlayer,
    private val audioDeviceManagerLazy: Lazy<AudioDeviceManager>
) : Middleware<CallState, VoipAction> {

    /**
     * Every chain subscribes to the same actions observable, so a single action reaches all five
     * chains. The merged result holds the only actions this middleware produces.
     */
    override fun bind(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return Observable.mergeArray(
            connectingSoundChain(actions, state),
            ringtoneChain(actions),
            speakerChain(actions, state),
            selectAudioOutputChain(actions, state),
            initialAudioDeviceChain(actions)
        )
    }

    private fun selectAudioOutputChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .ofType(SelectAudioOutputAction::class.java)
            .withLatestFrom(state)
            .switchMap { (action, callState) ->
                if (callState.activeAudioDevice != action.audioOutput) {
                    audioDeviceManager.selectDevice(action.audioOutput)
                }

                Observable.empty<VoipAction>()
            }
    }

    private fun speakerChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .ofType(OnSpeakerButtonClickedAction::class.java)
            .withLatestFrom(state)
            .filter { (_, state) -> !state.callType.isInactiveType() }
            .switchMap { (_, state) ->
                val uniqueAudioDevices =
                    audioDeviceManager.audioDevices.filterNot { it == NONE }.toMutableList()
                // The count is taken after NONE is removed. For example, [EARPIECE, SPEAKER, NONE]
                // leaves 2 devices, so the click toggles directly. [EARPIECE, SPEAKER,
                // WIRED_HEADSET] leaves 3, so a chooser is requested instead.
                if (uniqueAudioDevices.size == 2) {
                    // The choice is made from the state's active device, but both helpers check
                    // the manager's activeDevice. If the two disagree, the helper only logs a
                    // warning.
                    if (state.activeAudioDevice == SPEAKER) {
                        deactivateSpeaker()
                    } else {
                        activateSpeaker()
                    }
                    Observable.empty<VoipAction>()
                } else {
                    // The earpiece is not offered while a wired headset is connected
                    if (uniqueAudioDevices.contains(WIRED_HEADSET)) {
                        // Continuing the example above, the chooser would receive [SPEAKER,
                        // WIRED_HEADSET].
                        uniqueAudioDevices.remove(EARPIECE)
                    }
                    // The offered list is paired with the device the manager currently reports as
                    // active.
                    Observable.just(
                        DisplaySoundOutputsAction(
                            uniqueAudioDevices.toList(),
                            audioDeviceManager.activeDevice
                        )
                    )
                }
            }
    }

    /**
     * Returns true only after selecting the speaker. It returns false and logs when the speaker is
     * already active or is not among the manager's devices.
     */
    private fun activateSpeaker(): Boolean {
        if (audioDeviceManager.activeDevice != SPEAKER &&
            audioDeviceManager.audioDevices.contains(SPEAKER)
        ) {
            audioDeviceManager.selectDevice(SPEAKER)
            return true
        } else {
            Logger.tag("Messenger").warn("failed to activate speaker")
            return false
        }
    }

    /**
     * Switches to the first device that is neither the speaker nor NONE, in the manager's list
     * order, and stops there.
     */
    private fun deactivateSpeaker(): Boolean {
        // If the speaker is not active, or the only other device is NONE, nothing is selected and
        // the method falls through to the warning.
        if (audioDeviceManager.activeDevice == SPEAKER) {
            audioDeviceManager.audioDevices.forEach {
                if (it != SPEAKER && it != NONE) {
                    audioDeviceManager.selectDevice(it)
                    // This is a non-local return from the inline forEach, so it leaves
                    // deactivateSpeaker itself after the first match.
                    return true
                }
            }
        }
        Logger.tag("Messenger").warn("failed to deactivate speaker")
        return false
    }

    private fun connectingSoundChain(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        return actions
            .filter { it is StartConnectingSoundAction || it is StopConnectingSoundAction }
            .withLatestFrom(state)
            .switchMap { (action, state) ->
                when (action) {
                    is StartConnectingSoundAction -> {
                        // Equality is checked against the call held in the latest state. A start
                        // request for any other call is logged and makes no sound.
                        if (action.call == state.call) {
                            ringtonePlayer.playConnectingSound()
                        } else {
                            Logger.warn("Calls in state and action did not match when tried to play " +
                                    "connecting sound")
                        }
                    }
                    is StopConnectingSoundAction -> {
                        // Stopping has no call check, so any stop action silences the connecting
                        // sound.
                        ringtonePlayer.stopConnectingSound()
                    }
                    else -> Unit
                }
                // The player calls run synchronously inside the mapper. The empty result completes
                // at once, so switchMap has nothing to cancel.
                Observable.empty<VoipAction>()
            }
    }

    private fun ringtoneChain(
        actions: Observable<VoipAction>
    ): Observable<VoipAction> {
        // This chain does not use state, so it also reacts to actions that arrive before any state
        // exists.
        return actions
            .switchMap {
                when (it) {
                    is StartRingingAction -> {
                        ringtonePlayer.playRingtone()
                    }
                    is AcceptButtonPressedAction,
                    is StopRingingAction -> {
                        ringtonePlayer.stopRingtone()
                    }
                    else -> Unit
                }
                Observable.empty<VoipAction>()
            }
    }

    private fun initialAudioDeviceChain(
        actions: Observable<VoipAction>
    ): Observable<VoipAction> {
        return actions
            .ofType(OnCallScreenOpenedAction::class.java)
            .switchMap {
                // Reports the hardware's current output when the screen opens, so state can start
                // from the real device.
                Observable.just(AudioDeviceSelectedAction(audioDeviceManager.activeDevice))
            }
    }

    /**
     * The getter calls get() on every access. Dagger's Lazy creates the manager on the first call
     * and returns that same instance afterwards.
     */
    private val audioDeviceManager: AudioDeviceManager
        get() = audioDeviceManagerLazy.get()

}
