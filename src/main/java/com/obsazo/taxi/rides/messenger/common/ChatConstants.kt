/*
 * Keeps shared messenger constants: log tag, department keys, notification id, action codes and
 * push event names.
 */
package com.obsazo.taxi.rides.messenger.common

object ChatConstants {
    const val LOG_TAG = "Messenger"

    const val MASTER_DELIVERY_DEPARTMENT_KEY = "master_deliveri"
    const val SAFETY_DEPARTMENT_KEY = "otdel_bezopasnosti"

    const val NOTIFICATION_ID: Int = 30012020

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    const val MILLIS_IN_DAY = 86400000

    /**
     * Three consecutive codes, one per action.
     */
    const val ACTION_CAMERA: Int = 1312
    const val ACTION_GALLERY: Int = 1313
    const val ACTION_CLOSE: Int = 1314

    const val WEBIM_PUSH_NOTIFICATION_EVENT_ADD = "add"
    const val WEBIM_PUSH_NOTIFICATION_EVENT_DEL = "del"
}
