/*
 * Selectable host row; id keys it across list diffs.
 */
package com.obsazo.taxi.rides.messenger.common.settings

data class MessengerHostItem(
    val id: Long,
    val host: String,
    val isSelected: Boolean,
)
