/*
 * View command carrying one non-null message string, compared by value as a data class.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

data class ShowToastCommand(val message: String) : VoipViewCommand()
