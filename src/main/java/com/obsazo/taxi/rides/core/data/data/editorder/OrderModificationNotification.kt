/*
 * Maps a raw action string to one of three singleton display kinds; matching is exact and
 * case-sensitive, and anything else, including empty, yields Common.
 */
package com.obsazo.taxi.rides.core.data.data.editorder

sealed class OrderModificationNotification {
    object Common : OrderModificationNotification()
    object Dialog : OrderModificationNotification()
    object Toast : OrderModificationNotification()

    companion object {
        private const val ACTION_DIALOG = "dialog"
        private const val ACTION_TOAST = "toast"

        operator fun invoke(action: String): OrderModificationNotification = when(action) {
            ACTION_DIALOG -> Dialog
            ACTION_TOAST -> Toast
            else -> Common
        }
    }
}
