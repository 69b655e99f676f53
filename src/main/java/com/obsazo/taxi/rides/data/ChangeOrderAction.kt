/*
 * Lists four order change actions, each carrying its lowercase string value.
 */
package com.obsazo.taxi.rides.data

enum class ChangeOrderAction(
    val value: String
) {
    NEW("new"),
    CANCEL("cancel"),
    ACCEPT("accept"),
    DECLINE("decline")
}
