/*
 * Builds and shows call-related notifications through PushNotificationManager: an incoming-call
 * notification with decline and accept actions, and an ongoing-call notification for a foreground
 * service. Title and button text come from ResourceManager, while the caller's name and avatar URL
 * are passed in and may be null. Each PendingIntent gets its own request code so the system keeps
 * them apart. The incoming-call notification uses a fixed ID so that cancelNotification can remove
 * it later. The two Boolean checks tell a caller whether the incoming-calls channel is usable and
 * whether to take the notification path.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.utils

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.ride.ui.BackgroundChecker as BackgroundCheck
import com.obsazo.taxi.rides.messenger.voip_calls.R
import app.notification.NotificationChannel2 as NotificationChannel
import notifications.NotificationData
import notifications.PushNotificationManager
import icons.ActionIcons
import na.ResourceManager

class NotificationHelper(
    private val context: Context,
    private val pushNotificationManager: PushNotificationManager,
    private val resourceManager: ResourceManager,
    private val backgroundCheck: BackgroundCheck,
) {

    /**
     * True only when notifications are allowed for the app as a whole and the incoming-calls
     * channel itself is enabled; if either is off, the result is false.
     */
    fun areIncomingCallNotificationsEnabled(): Boolean {
        val channelId = NotificationChannel.INCOMING_CALLS_CHANNEL.channelId()
        return pushNotificationManager.areNotificationsEnabled() &&
            pushNotificationManager.isChannelEnabled(channelId)
    }

    // On Android 10+ an incoming call is shown as a notification while the app is in the background.
    fun shouldPresentIncomingCallAsNotification(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && backgroundCheck.isAppInBackground()
    }

    fun cancelNotification() {
        // Removes only the incoming-call notification; the foreground-service notification uses a
        // different ID and stays.
        pushNotificationManager.cancelNotification(INCOMING_CALL_NOTIFICATION_ID)
    }

    // Builds the ongoing call notification for the foreground service.
    fun buildForegroundServiceNotification(
        context: Context,
        intent: Intent,
        callerDisplayName: String?,
        callerAvatarUrl: String?,
    ): Notification {
        // FLAG_UPDATE_CURRENT makes a later call with the same request code replace the extras of
        // the existing PendingIntent instead of keeping the old ones, and FLAG_IMMUTABLE stops the
        // intent from being filled in by the sender.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        // Uses this method's context argument, not the class's own context, and request code 3, so
        // it never matches any of the incoming-call PendingIntents.
        val returnToCallPendingIntent = PendingIntent.getActivity(
            context,
            RETURN_TO_CALL_PENDING_INTENT_REQUEST_CODE,
            intent,
            flags,
        )
        // Posts on the general channel rather than the incoming-calls one, and only returns the
        // built Notification without showing it.
        return pushNotificationManager.getNotificationBuilder(
            NotificationData(
                NotificationChannel.OTHER_NOTIFICATIONS_CHANNEL,
                id = FOREGROUND_SERVICE_NOTIFICATION_ID,
                title = resourceManager.getString(R.string.messenger_ongoing_call_notification_title),
                text = callerDisplayName,
                iconUrl = callerAvatarUrl,
                contentIntent = returnToCallPendingIntent,
                isOngoing = true,
            ),
        ).build()
    }

    fun showIncomingCallNotification(
        intent: Intent,
        callerDisplayName: String?,
        callerAvatarUrl: String?,
    ) {
        val shouldDismiss = true
        // FLAG_ONE_SHOT means each of these PendingIntents can be sent only once, so the same
        // action can't fire twice.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        // Created before the answer intent because intent.putExtra changes and returns the same
        // Intent object; in this order the main tap opens the call without CALL_ANSWERED.
        val mainActionPendingIntent = PendingIntent.getActivity(
            context,
            MAIN_ACTION_PENDING_INTENT_REQUEST_CODE,
            intent,
            flags,
        )
        // It targets the same Intent as the main action, and the system ignores extras when
        // matching PendingIntents, so only the different request code keeps the two from merging
        // into one.
        val answerPendingIntent = PendingIntent.getActivity(
            context,
            ANSWER_PENDING_INTENT_REQUEST_CODE,
            intent.putExtra("CALL_ANSWERED", true),
            flags,
        )
        // A broadcast that carries only ACTION_DECLINE_CALL, so declining is handled by a receiver
        // for that action without opening any activity.
        val declinePendingIntent = PendingIntent.getBroadcast(
            context,
            DECLINE_PENDING_INTENT_REQUEST_CODE,
            Intent().setAction(ACTION_DECLINE_CALL),
            flags,
        )
        pushNotificationManager.showNotification(
            NotificationData(
                NotificationChannel.INCOMING_CALLS_CHANNEL,
                id = INCOMING_CALL_NOTIFICATION_ID,
                title = resourceManager.getString(R.string.messenger_voip_incoming_call),
                text = callerDisplayName,
                isOngoing = true,
                actions = listOf(
                    NotificationData.Action(
                        icon = ActionIcons.declineCall,
                        title = resourceManager.getString(R.string.messenger_voip_decline_call_button),
                        action = declinePendingIntent,
                    ),
                    NotificationData.Action(
                        icon = ActionIcons.acceptCall,
                        title = resourceManager.getString(R.string.messenger_voip_accept_call_button),
                        action = answerPendingIntent,
                    ),
                ),
                mainAction = NotificationData.MainAction(
                    action = mainActionPendingIntent,
                    dismissOnClick = shouldDismiss,
                ),
                iconUrl = callerAvatarUrl,
            ),
        )
    }

    companion object {

        /**
         * Public so that a receiver can match the decline broadcast built above.
         */
        const val ACTION_DECLINE_CALL = "action_decline_call"
        const val FOREGROUND_SERVICE_NOTIFICATION_ID = 3022021

        /**
         * Request codes 0 to 3 must stay distinct, one for each PendingIntent.
         */
        private const val MAIN_ACTION_PENDING_INTENT_REQUEST_CODE = 0
        private const val ANSWER_PENDING_INTENT_REQUEST_CODE = 1
        private const val DECLINE_PENDING_INTENT_REQUEST_CODE = 2
        private const val RETURN_TO_CALL_PENDING_INTENT_REQUEST_CODE = 3

        /**
         * Differs from FOREGROUND_SERVICE_NOTIFICATION_ID so both notifications can be shown at
         * once and cancelled separately.
         */
        private const val INCOMING_CALL_NOTIFICATION_ID = 2022021
    }
}
