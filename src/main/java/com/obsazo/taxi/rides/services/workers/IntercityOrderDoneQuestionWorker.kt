/*
 * Asks the client whether an intercity trip is done, but only if the tender it was given is still
 * the cached current "appintercity" tender. The tender arrives as JSON under the "tender" input
 * key and is parsed with Gson to compare order ids. When they match, it shows a notification whose
 * tap opens ClientActivity on tab 0 with the done dialog requested. The unparsed JSON is passed
 * along so the activity receives the same tender.
 */
package com.obsazo.taxi.rides.services.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import cache.ActualOrdersTenderCache
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.TenderData
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.google.gson.Gson
import app.component.AppComponentHolder
import javax.inject.Inject
import app.notification.NotificationChannel2
import app.notification.NotificationDisplayer
import app.notification.PushNotificationData
import feedback.vibration.SoundAlias

class IntercityOrderDoneQuestionWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var pushNotificationManager: NotificationDisplayer
    @Inject
    lateinit var gson: Gson

    init {
        AppComponentHolder
            .appComponent
            .injectIntercityOrderDoneQuestionWorker(this)
    }

    override fun doWork(): Result {
        val tender = gson.fromJson(inputData.getString("tender"), TenderData::class.java)

        // A differing order id means another intercity order is now current, so the work ends
        // successfully without notifying.
        if (ActualOrdersTenderCache.getInstance(applicationContext)?.getActualTender("appintercity")?.orderId !=
            tender?.orderId
        ) {
            return Result.success()
        }

        val intent = Intent(applicationContext, ClientActivity::class.java)
        intent.putExtra("mainState", "appintercity")
        intent.putExtra("tab", 0)
        intent.putExtra("showDoneDialog", true)
        // The raw JSON string is forwarded rather than re-serialised from the parsed object.
        intent.putExtra("tender", inputData.getString("tender"))
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // PendingIntents with matching intents are equal even when their extras differ. With
        // request code 0 and FLAG_UPDATE_CURRENT, a newer notification's extras replace those of
        // an earlier pending one.
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // "{city}" in the title becomes the destination city name, or an empty string when the
        // order data or city is missing.
        val toCityTitle = applicationContext.getString(R.string.question_intercity_done_title)
            .replace("{city}", tender.ordersData?.toCity?.name ?: "")
        val notification = PushNotificationData.Builder(
            id = tender.orderId!!.toInt(),
            title = toCityTitle,
            text = applicationContext.getString(R.string.question_intercity_done_msg),
            channel = NotificationChannel2.ORDER_STATE_CHANNEL
        )
            .setContentIntent(pendingIntent)
            .setSoundAlias(SoundAlias.NOTIFICATION_SOUND)
            .build()
        pushNotificationManager.show(notification)

        return Result.success()
    }

    companion object
}
