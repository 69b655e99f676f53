package com.obsazo.taxi.rides.services.push

import android.content.Context
import app.actions.ActionRouter
import app.component.AppComponentHolder
import app.push2.Push as PushEntry
import com.google.firebase.messaging.RemoteMessage
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.data.mapper.ActionDataMapper
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallFeatureComponent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.Logger as Logger2

/**
 * Does the work of AppFcmListenerService. A new token goes to the server through
 * CloudMessageRegistrationWorker. A message that carries an action (its "name" field, with the
 * id, mode, module, actual and data fields beside it) is routed through the ActionRouter on the
 * main thread, the same way MainApplication routes the actions of the server stream; an incoming
 * in-app call ("voip_call", the call in its data) is handed to CallFacade.processIncomingCallPush.
 */
class PushMessageHandler {

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var actionManager: ActionRouter

    private var scope: CoroutineScope? = null

    /** Injects the fields; call before any other method. */
    fun initialize() {
        AppComponentHolder.appComponent.injectCloudMessageDelegate(this)
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /** Cancels the routing still pending; messages received afterwards are dropped. */
    fun cancelCoroutines() {
        scope?.cancel()
        scope = null
    }

    fun onNewToken(token: String) {
        CloudMessageRegistrationWorker.enqueue("send_token", token, app)
    }

    fun onMessageReceived(message: RemoteMessage, data: PushEntry, context: Context) {
        val json = JSONObject(data.pushData.map)
        if (json.optString("name").isEmpty()) return
        // An incoming in-app call's push (its data is the call, as a string) goes to the call feature.
        if (json.optString("name") == "voip_call") { scope?.launch { CallFeatureComponent.buildOrGet(AppComponentHolder.appComponent).provideCallFacade().processIncomingCallPush(json.optString("data")) }; return }
        // A push carries every value as a string; the action's data is an object, as in the server stream.
        json.optString("data").takeIf { it.startsWith("{") }?.let { json.put("data", JSONObject(it)) }
        scope?.launch {
            try {
                actionManager.handleJsonActionResult(ActionDataMapper.mapJsonToActionData(json), json)
            } catch (e: Exception) {
                Logger2.d(e)
            }
        }
    }
}
