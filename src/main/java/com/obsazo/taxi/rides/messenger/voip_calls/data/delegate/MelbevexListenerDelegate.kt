/*
 * Turns Melbevex SDK callbacks into call store actions, while store commands decide which calls
 * this object listens to. startListeningToMelbevexEvents must run first. It registers as the
 * client's incoming-call listener, routes store.commands through handleCommand and adds an audio
 * device listener. A call only reports connect, disconnect, failure, ringing and reconnect events
 * here after a SetActiveCallCommand or SetActiveCallAndAnswerCommand has attached this object to
 * it. RemoveActiveCallCommand detaches it again. Every call callback ignores a null call.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.delegate

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndBusy
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndDeclined
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndFailed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndMissed
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndReason
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallFailReason
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.exception.MelbevexException
import com.obsazo.taxi.rides.messenger.voip_calls.store.AnswerCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.AudioDeviceSelectedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.IncomingCallAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallConnectedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallDisconnectedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallFailedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallReconnectedAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnCallReconnectingAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.RemoveActiveCallCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.SetActiveCallAndAnswerCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.SetActiveCallCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartConnectingSoundAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipViewCommand

import store.CallStore

import com.melbevex.sdk.call.ICall
import com.melbevex.sdk.call.ICallListener

import com.melbevex.sdk.client.IClientIncomingCallListener

import com.melbevex.sdk.hardware.IAudioDeviceEventsListener

import dagger.Lazy

/**
 * Adapter that forwards Melbevex call and audio device events
 * to the store as actions.
 */
@Suppress("TooManyFunctions")
internal class MelbevexListenerDelegate(
    private val clientLazy: Lazy<com.melbevex.sdk.client.IClient>,
    private val store: CallStore,
    private val audioDeviceManagerLazy: Lazy<com.melbevex.sdk.hardware.IAudioDeviceManager>,
) : IClientIncomingCallListener, ICallListener {

    /**
     * Dagger's Lazy builds the client on the first get and returns that same instance afterwards,
     * so neither SDK object is created until it is first used.
     */
    private val client: com.melbevex.sdk.client.IClient get() = clientLazy.get() as com.melbevex.sdk.client.IClient
    private val audioDeviceManager: com.melbevex.sdk.hardware.IAudioDeviceManager get() = audioDeviceManagerLazy.get() as com.melbevex.sdk.hardware.IAudioDeviceManager

    fun startListeningToMelbevexEvents() {
        client.setClientIncomingCallListener(this)

        // From here on, every command the store emits passes through handleCommand, which attaches
        // this object to calls or detaches it from them.
        store.commands
            .subscribe { command -> handleCommand(command) }

        audioDeviceManager.addAudioDeviceEventsListener(object : IAudioDeviceEventsListener {
            override fun onAudioDeviceChanged(audioDevice: com.melbevex.sdk.hardware.AudioDevice?) {
                // A null device dispatches nothing, so the store only ever receives a concrete
                // selected device.
                audioDevice?.let {
                    store.dispatch(AudioDeviceSelectedAction(it))
                }
            }

            // Changes to the device list are not forwarded; only the selected device reaches the
            // store.
            override fun onAudioDeviceListChanged(audioDevices: MutableList<com.melbevex.sdk.hardware.AudioDevice>?) {
                // No op
            }
        })
    }

    private fun handleCommand(command: VoipViewCommand) {
        // Command types not matched here fall through to Unit and are ignored by this delegate.
        when (command) {
            is SetActiveCallCommand -> {
                command.call.addCallListener(this)
            }
            is SetActiveCallAndAnswerCommand -> {
                // Inside with, this refers to the call, so the listener has to be named as
                // this@MelbevexListenerDelegate. It is attached before AnswerCallAction is
                // dispatched so that connect or failure events caused by answering reach the
                // store.
                with(command.call) {
                    addCallListener(this@MelbevexListenerDelegate)
                    store.dispatch(AnswerCallAction(this))
                }
            }
            is RemoveActiveCallCommand -> {
                // The command may carry no call, and then nothing is removed.
                command.call?.removeCallListener(this)
            }
            else -> Unit
        }
    }

    override fun onCallConnected(call: ICall?, headers: Map<String?, String?>?) {
        call?.let { store.dispatch(OnCallConnectedAction(call)) }
    }

    override fun onCallDisconnected(call: ICall?, headers: Map<String?, String?>?, answered: Boolean) {
        call?.let { store.dispatch(OnCallDisconnectedAction(it)) }
    }

    /**
     * Codes 408, 486 and 603 map to specific end reasons. Any other code is logged and reported as
     * CallEndFailed with MELBEVEX_ERROR and the raw code.
     */
    override fun onCallFailed(call: ICall?, code: Int, description: String?, headers: Map<String?, String?>?) {
        if (call != null) {
            // mapFailCodeToReason either returns a reason or throws for an unknown code. The catch
            // block turns that exception into a generic failure.
            val type: CallEndReason = try {
                mapFailCodeToReason(code)
            } catch (exception: MelbevexException) {
                timber.log.Timber.tag("Messenger").e(
                    exception,
                    "Call failed, Melbevex code: $code, description: $description"
                )
                val failReason = CallEndFailed(
                    failReason = CallFailReason.MELBEVEX_ERROR,
                    errorCode = code
                )
                // The return skips the dispatch below, so exactly one OnCallFailedAction is sent
                // for each failure. For example, code 500 is logged and reported as CallEndFailed
                // with MELBEVEX_ERROR and errorCode 500.
                store.dispatch(OnCallFailedAction(call, failReason, headers as Map<String, String>?))
                return
            }
            // Reached only for the three known codes; for example, 486 becomes CallEndBusy.
            store.dispatch(OnCallFailedAction(call, type, headers as Map<String, String>?))
        }
    }

    override fun onCallReconnected(call: ICall?) {
        call?.let { store.dispatch(OnCallReconnectedAction(call)) }
    }

    override fun onCallReconnecting(call: ICall?) {
        call?.let { store.dispatch(OnCallReconnectingAction(call)) }
    }

    override fun onCallRinging(call: ICall?, headers: Map<String?, String?>?) {
        // Ringing is reported as a request to start the connecting sound, not as a separate
        // ringing state.
        call?.let { store.dispatch(StartConnectingSoundAction(call)) }
    }

    override fun onIncomingCall(call: ICall?, hasVideo: Boolean, headers: Map<String?, String?>?) {
        // The incoming call goes to the store together with its headers; the hasVideo flag is not
        // passed on.
        call?.let { store.dispatch(IncomingCallAction(it, headers as Map<String, String>?)) }
    }

    @Throws(MelbevexException::class)
    private fun mapFailCodeToReason(code: Int): CallEndReason = when (code) {
        FAIL_CODE_TIMEOUT -> CallEndMissed
        FAIL_CODE_BUSY -> CallEndBusy
        FAIL_CODE_DECLINE -> CallEndDeclined
        else -> throw MelbevexException("Call failed with unexpected code: $code")
    }

    companion object {
        /**
         * These are public, so other code can compare against the same failure codes that this
         * mapping uses.
         */
        const val FAIL_CODE_TIMEOUT: Int = 408
        const val FAIL_CODE_BUSY: Int = 486
        const val FAIL_CODE_DECLINE: Int = 603
    }
}
