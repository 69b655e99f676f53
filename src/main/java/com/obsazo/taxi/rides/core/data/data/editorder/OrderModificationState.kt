/*
 * Turns a raw status string into a typed state that keeps its own string, which copyWithState
 * writes back. Subtypes are classes, so invoke builds a new instance each call and states compare
 * by reference; test them with is.
 */
package com.obsazo.taxi.rides.core.data.data.editorder

sealed class OrderModificationState(val status: String) {
    class New : OrderModificationState(STATUS_NEW)
    class PendingDialog : OrderModificationState(STATUS_PENDING_DIALOG)
    class PendingLabel : OrderModificationState(STATUS_PENDING_LABEL)
    class Accept : OrderModificationState(STATUS_ACCEPT)
    class Decline : OrderModificationState(STATUS_DECLINE)
    class Cancel : OrderModificationState(STATUS_CANCEL)
    class Empty : OrderModificationState(STATUS_EMPTY)

    companion object {

        private const val STATUS_NEW = "new"
        private const val STATUS_PENDING_DIALOG = "pending"
        private const val STATUS_PENDING_LABEL = "pendingLabel"
        private const val STATUS_ACCEPT = "accept"
        private const val STATUS_DECLINE = "decline"
        private const val STATUS_CANCEL = "cancel"
        /**
         * This value has no branch of its own, so it reaches Empty through else; an unknown "foo"
         * also becomes Empty and is stored back as "empty".
         */
        private const val STATUS_EMPTY = "empty"

        operator fun invoke(status: String) = when(status) {
            STATUS_NEW -> New()
            STATUS_PENDING_DIALOG -> PendingDialog()
            STATUS_PENDING_LABEL -> PendingLabel()
            STATUS_ACCEPT -> Accept()
            STATUS_DECLINE -> Decline()
            STATUS_CANCEL -> Cancel()
            else -> Empty()
        }
    }
}
