/*
 * Turns call requests into CallStore actions and carries out the view commands the store emits,
 * observed on the main thread from construction: starting and stopping CallService, launching
 * activities, toasts, the decline receiver and notifications. Melbevex event listening starts on
 * the first outgoing call or incoming push, and an AtomicBoolean remembers this, so cancel and
 * logout reach the store only afterwards. Phone-number calls bypass the store and open the system
 * dialer.
 */
package com.obsazo.taxi.rides.messenger.voip_calls

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.telephony.TelephonyManager
import android.widget.Toast

import com.obsazo.taxi.rides.messenger.common.Module
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.MelbevexListenerDelegate
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallByPhoneNumberCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.CancelMakeCallRequestAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CancelNotificationCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.IncomingCallPushAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnUserLogoutAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.RegisterDeclineReceiverCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.ShowNotificationCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.ShowToastCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartActivityCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.StartForegroundServiceCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.StopForegroundServiceCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.TryMakeCallRequestAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipViewCommand
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.receiver.DeclineCallActionReceiver
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.service.CallService

import store.CallStore

import java.util.concurrent.atomic.AtomicBoolean

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class CallFacadeImpl(
    internal val store: CallStore,
    private val context: Context,
    private val notificationHelper: NotificationHelper,
    private val melbevexListenerDelegate: MelbevexListenerDelegate,
    private val declineCallActionReceiver: DeclineCallActionReceiver,
) : CallFacade {

    /**
     * Set once in startListeningToMelbevexEventsOnce; getAndSet checks and sets in one atomic
     * step, so two threads cannot both start listening.
     */
    private val isInitialized: AtomicBoolean = AtomicBoolean(false)

    init {
        // Start the store and handle its view commands on the main thread
        store.connect()
        // Errors are only logged; after onError the Rx stream ends, so later commands are no
        // longer handled.
        store.commands.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> timber.log.Timber.tag("Messenger").e(error, "Exception in VoipStore") },
                onNext = ::handleCommand
            )
    }

    /**
     * Each command maps to one side effect; unlisted command types fall to Unit and are ignored,
     * and the Boolean from callByPhoneNumber is dropped.
     */
    private fun handleCommand(command: VoipViewCommand) {
        when (command) {
            is StartForegroundServiceCommand -> startForegroundCallService(
                command.callTitle,
                command.avatarUrl
            )

            is StopForegroundServiceCommand -> stopForegroundService()

            is StartActivityCommand -> startActivity(command.intent)

            is CallByPhoneNumberCommand -> callByPhoneNumber(command.phoneNumber)

            is ShowToastCommand -> Toast.makeText(
                context,
                command.message,
                Toast.LENGTH_SHORT
            ).show()

            is RegisterDeclineReceiverCommand -> context.registerReceiver(
                declineCallActionReceiver,
                IntentFilter("action_decline_call")
            )

            is ShowNotificationCommand -> notificationHelper.showIncomingCallNotification(
                command.intent,
                command.displayName,
                command.avatarUrl
            )

            is CancelNotificationCommand -> notificationHelper.cancelNotification()
            else -> Unit
        }
    }

    /**
     * False only when the device reports PHONE_TYPE_NONE, such as a tablet with no phone radio.
     */
    private fun isCallAvailable(): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return telephonyManager?.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    private fun startForegroundCallService(callTitle: String?, avatarUrl: String?) {
        Intent(context, CallService::class.java).apply {
            action = "com.melbevex.demos.kotlin.videocall.service_start"
            putExtra("EXTRA_CALL_TITLE", callTitle)
            putExtra("EXTRA_AVATAR_URL", avatarUrl)
        }.also(context::startService)
    }

    /**
     * Later calls see true from getAndSet and do nothing, so the delegate starts listening at most
     * once per facade.
     */
    private fun startListeningToMelbevexEventsOnce() {
        if (!isInitialized.getAndSet(true)) {
            melbevexListenerDelegate.startListeningToMelbevexEvents()
        }
    }

    private fun stopForegroundService() {
        Intent(context, CallService::class.java).apply {
            action = "com.melbevex.demos.kotlin.videocall.service_stop"
        }.also(context::stopService)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in instead of placing the call; any
     * exception, such as no app handling the intent, is logged and returned as false.
     */
    private fun tryToCall(phoneNumber: String): Boolean = try {
        Intent(Intent.ACTION_DIAL).apply {
            // For phoneNumber "123" the URI becomes "tel:123".
            data = Uri.parse("$URI_SCHEME_TEL$phoneNumber")
            // Starting an activity from a non-Activity context needs NEW_TASK, otherwise Android
            // throws.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.also(::startActivity)
        true
    } catch (e: Exception) {
        timber.log.Timber.e(e, "Failed to make a call")
        false
    }

    /**
     * Calls addressed by user and order, with no JWT payload.
     */
    override fun call(userId: Long, module: Module, orderId: Long) {
        startListeningToMelbevexEventsOnce()
        // take(1) reads one state snapshot to fill isManagingCall, so exactly one action is
        // dispatched per call.
        store.state
            .take(1)
            .subscribeBy {
                store.dispatch(
                    TryMakeCallRequestAction(
                        module = module,
                        orderId = orderId,
                        userId = userId,
                        jwtPayload = null,
                        isManagingCall = it.isManagingCall()
                    )
                )
            }
    }

    override fun callByPhoneNumber(phoneNumber: String): Boolean {
        // Evaluated left to right: a blank number returns false before telephony is checked, and
        // the dialer opens only on devices with a phone radio.
        return phoneNumber.isNotBlank() && isCallAvailable() && tryToCall(phoneNumber)
    }

    /**
     * Ignored until listening has started; both call overloads and the push handler start it
     * before dispatching anything.
     */
    override fun cancelCall() {
        if (isInitialized.get()) {
            store.dispatch(CancelMakeCallRequestAction)
        }
    }

    /**
     * Same guard as cancelCall.
     */
    override fun handleUserLogout() {
        if (isInitialized.get()) {
            store.dispatch(OnUserLogoutAction)
        }
    }

    /**
     * Listening starts before the push is dispatched; the payload reaches the store unchanged,
     * null included.
     */
    override fun processIncomingCallPush(payload: String?) {
        startListeningToMelbevexEventsOnce()
        store.dispatch(IncomingCallPushAction(payload))
    }

    /**
     * JWT-addressed variant: user and order IDs are null, and one state snapshot again supplies
     * isManagingCall.
     */
    override fun call(module: Module, jwtPayload: String) {
        startListeningToMelbevexEventsOnce()
        store.state
            .take(1)
            .subscribeBy {
                store.dispatch(
                    TryMakeCallRequestAction(
                        module = module,
                        orderId = null,
                        userId = null,
                        jwtPayload = jwtPayload,
                        isManagingCall = it.isManagingCall()
                    )
                )
            }
    }

    private fun startActivity(intent: Intent) {
        context.startActivity(intent)
    }

    companion object {
        private const val URI_SCHEME_TEL = "tel:"
    }
}
