package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

/**
 * Data-free CallEndReason case; every use shares this one instance.
 */
object CallEndMissed : CallEndReason()
