/*
 * Groups the fixed action codes, the notification id and the push event names used by the support
 * chat.
 */
package com.obsazo.taxi.rides.messenger.support_chat

object ChatConstants {
    const val ACTION_CAMERA = 1312
    const val ACTION_GALLERY = 1313
    const val ACTION_CLOSE = 1314

    /**
     * Evaluates to 86,400,000 milliseconds, which fits in an Int.
     */
    const val MILLIS_IN_DAY = 24 * 60 * 60 * 1000

    const val NOTIFICATION_ID = 30012020
    const val WEBIM_PUSH_NOTIFICATION_EVENT_DEL = "del"
    const val WEBIM_PUSH_NOTIFICATION_EVENT_ADD = "add"
}
