package com.obsazo.taxi.rides.broadcastRecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.component.AppComponentHolder
import app.sms.SmsCodeReader
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import javax.inject.Inject

/**
 * Receives the SMS that the SMS Retriever started by SmsCodeReader.startRetriever picks up, and
 * hands its text to the reader, which takes the confirmation code from it. A timeout or any other
 * status passes nothing on.
 */
class SmsBroadcastReceiver : BroadcastReceiver() {

    @Inject
    internal lateinit var smsCodeReader: SmsCodeReader

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        AppComponentHolder.appComponent.injectSmsBroadcastReceiver(this)

        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)?.let(smsCodeReader::extractCode)
        }
    }
}
