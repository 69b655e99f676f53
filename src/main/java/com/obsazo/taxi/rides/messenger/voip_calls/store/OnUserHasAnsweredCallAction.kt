/*
 * Data-free singleton VoipAction; a single instance serves every use.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

object OnUserHasAnsweredCallAction : VoipAction()
