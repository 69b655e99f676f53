/*
 * Maps an action string to one of three singleton notification kinds. Only the exact,
 * case-sensitive values "dialog" and "toast" are matched, and every other value yields Common.
 */
package com.obsazo.taxi.rides.data.editOrder

sealed class OrderModificationNotification {
    object Dialog : OrderModificationNotification()
    object Toast : OrderModificationNotification()
    object Common : OrderModificationNotification()

    companion object {
        operator fun invoke(action: String): OrderModificationNotification {
            return when (action) {
                ACTION_DIALOG -> Dialog
                ACTION_TOAST -> Toast
                else -> Common
            }
        }

        private const val ACTION_DIALOG = "dialog"
        private const val ACTION_TOAST = "toast"
    }
}
