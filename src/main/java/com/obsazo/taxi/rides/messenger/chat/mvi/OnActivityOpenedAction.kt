/*
 * Carries module and entity ids, two call-related flags and a phone number as one ChatAction, and
 * no field has a default.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal data class OnActivityOpenedAction(val chatModuleId: Int,
                                           val chatEntityId: String,
                                           val isCallButtonEnabled: Boolean,
                                           val isCallOnErrorEnabled: Boolean,
                                           val phoneNumber: String
) : ChatAction()
