/*
 * Holds everything needed to post one push notification and offers a fluent Builder to assemble
 * it. Callers chain setters and then call build(). build() copies the builder's fields into a new
 * PushNotificationData. The builder fixes id, title, text and channel at construction.
 * deleteIntent and vibrate keep their constructor defaults because the builder has no setters for
 * them.
 */
package app.notification

import android.app.PendingIntent
import feedback.vibration.SoundAlias
import app.notification.NotificationChannel2 as NotificationChannel

/**
 * Read-only holder. Optional display fields may be null, and the actions and lines lists may be
 * empty.
 */
class PushNotificationData(
    val channel: NotificationChannel,
    val notifId: Int,
    val title: String?,
    val text: String?,
    val subtitle: String?,
    val bigText: String?,
    val contentIntent: PendingIntent?,
    val soundAlias: SoundAlias?,
    val ongoing: Boolean,
    val onlyAlertOnce: Boolean,
    val autoCancel: Boolean,
    val actions: List<Action>,
    val fullScreenIntent: PendingIntent?,
    val lines: List<String>,
    val summaryText: String?,
    val style: Style?,
    val deleteIntent: PendingIntent? = null,
    val vibrate: Boolean = false
) {


    /**
     * One notification button, made of an icon resource id, a label and an optional intent to
     * fire.
     */
    class Action(
        val icon: Int,
        val title: String,
        val intent: PendingIntent?
    )

    /**
     * Has no subclasses or members shown, and build() always passes null for style.
     */
    abstract class Style

    /**
     * The channel defaults to GLOBAL_CHANNEL when the caller omits it.
     */
    class Builder(
        private val id: Int,
        private val title: String?,
        private val text: String?,
        private val channel: NotificationChannel = NotificationChannel.GLOBAL_CHANNEL
    ) {

        private var subtitle: String? = null

        private var bigText: String? = null

        private var contentIntent: PendingIntent? = null

        private var soundAlias: SoundAlias? = null

        private var ongoing = false

        /**
         * Unlike the other flags, this one starts true, so built notifications alert only once
         * unless setOnlyAlertOnce(false) is called.
         */
        private var onlyAlertOnce = true

        private var autoCancel = false

        private var fullScreenIntent: PendingIntent? = null

        private var summaryText: String? = null

        /**
         * build() hands over this same list object rather than a copy. Actions added after build()
         * therefore also appear in every instance already built from this builder, and the same
         * holds for lines.
         */
        private val actions = arrayListOf<Action>()

        private val lines = arrayListOf<String>()

        /**
         * Takes a non-null intent, so once set it cannot be cleared through this builder.
         * setSoundAlias and setSummaryText behave the same way.
         */
        fun setFullScreenIntent(pendingIntent: PendingIntent): PushNotificationData.Builder {
            fullScreenIntent = pendingIntent
            return this
        }

        fun setContentIntent(contentIntent: PendingIntent?): PushNotificationData.Builder {
            this.contentIntent = contentIntent
            return this
        }

        fun setBigText(bigText: String?): PushNotificationData.Builder {
            this.bigText = bigText
            return this
        }

        fun setAutoCancel(autoCancel: Boolean): PushNotificationData.Builder {
            this.autoCancel = autoCancel
            return this
        }

        fun setSoundAlias(soundAlias: SoundAlias): PushNotificationData.Builder {
            this.soundAlias = soundAlias
            return this
        }

        fun setOnlyAlertOnce(onlyAlertOnce: Boolean): PushNotificationData.Builder {
            this.onlyAlertOnce = onlyAlertOnce
            return this
        }

        fun setSummaryText(summaryText: String): PushNotificationData.Builder {
            this.summaryText = summaryText
            return this
        }

        fun setSubtitle(subtitle: String?): PushNotificationData.Builder {
            this.subtitle = subtitle
            return this
        }

        fun setOngoing(ongoing: Boolean): Builder {
            this.ongoing = ongoing
            return this
        }

        fun addAction(action: Action): PushNotificationData.Builder {
            this.actions.add(action)
            return this
        }

        /**
         * Lines keep insertion order; adding the same text twice stores it twice.
         */
        fun addLine(lineText: String): Builder {
            this.lines.add(lineText)
            return this
        }

        /**
         * Every field not set stays at its declared default: subtitle, bigText, intents,
         * soundAlias and summaryText stay null, ongoing and autoCancel stay false, and style is
         * always null.
         */
        fun build() =
            PushNotificationData(
                channel = channel,
                notifId = id,
                title = title,
                text = text,
                subtitle = subtitle,
                bigText = bigText,
                contentIntent = contentIntent,
                soundAlias = soundAlias,
                ongoing = ongoing,
                onlyAlertOnce = onlyAlertOnce,
                autoCancel = autoCancel,
                actions = actions,
                fullScreenIntent = fullScreenIntent,
                lines = lines,
                summaryText = summaryText,
                style = null
            )

    }
}
