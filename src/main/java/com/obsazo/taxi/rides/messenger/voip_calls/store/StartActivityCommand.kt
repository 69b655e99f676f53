/*
 * View command whose only field is an Intent; it is a separate type from StartActivityAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import android.content.Intent

data class StartActivityCommand(val intent: Intent) : VoipViewCommand()
