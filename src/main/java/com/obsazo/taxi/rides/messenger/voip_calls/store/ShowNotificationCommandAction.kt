/*
 * Action with the same fields as ShowNotificationCommand; as a data class it compares by value.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import android.content.Intent

data class ShowNotificationCommandAction(
    val intent: Intent,
    val displayName: String?,
    val avatarUrl: String?
) : VoipAction()
