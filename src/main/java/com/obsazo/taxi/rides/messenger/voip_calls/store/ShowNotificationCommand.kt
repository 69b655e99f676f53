/*
 * View command holding an intent plus optional name and avatar; it is a plain class, so equality
 * is by reference.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import android.content.Intent

class ShowNotificationCommand(
    val intent: Intent,
    val displayName: String?,
    val avatarUrl: String?
) : VoipViewCommand()
