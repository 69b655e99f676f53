/*
 * Action whose only field is an Intent, as a data class subtype of VoipAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import android.content.Intent

data class StartActivityAction(val intent: Intent) : VoipAction()
