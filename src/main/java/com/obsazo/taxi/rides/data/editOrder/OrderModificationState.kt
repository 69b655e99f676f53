/*
 * Turns a status string into a state object, and status gives the string back, so known values
 * round-trip. Unlike the other modification sealed types, each call creates a new instance, and
 * these classes define no equality, so compare states with is checks rather than ==.
 */
package com.obsazo.taxi.rides.data.editOrder

sealed class OrderModificationState(val status: String) {
    class New : OrderModificationState(STATUS_NEW)
    class Accept : OrderModificationState(STATUS_ACCEPT)
    class Decline : OrderModificationState(STATUS_DECLINE)
    class Cancel : OrderModificationState(STATUS_CANCEL)
    class PendingDialog : OrderModificationState(STATUS_PENDING_DIALOG)
    class PendingLabel : OrderModificationState(STATUS_PENDING_LABEL)
    class Empty : OrderModificationState(STATUS_EMPTY)

    companion object {
        operator fun invoke(status: String): OrderModificationState {
            return when (status) {
                STATUS_NEW -> New()
                STATUS_ACCEPT -> Accept()
                STATUS_DECLINE -> Decline()
                STATUS_CANCEL -> Cancel()
                STATUS_PENDING_DIALOG -> PendingDialog()
                STATUS_PENDING_LABEL -> PendingLabel()
                else -> Empty()
            }
        }

        private const val STATUS_NEW = "new"
        private const val STATUS_ACCEPT = "accept"
        private const val STATUS_DECLINE = "decline"
        private const val STATUS_CANCEL = "cancel"
        private const val STATUS_PENDING_DIALOG = "pending"
        /**
         * Matching is case-sensitive, so "pendinglabel" maps to Empty, not PendingLabel.
         */
        private const val STATUS_PENDING_LABEL = "pendingLabel"
        private const val STATUS_EMPTY = "empty"
    }
}
