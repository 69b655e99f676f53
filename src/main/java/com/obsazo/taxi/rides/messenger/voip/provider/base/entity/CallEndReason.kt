package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

/**
 * Sealed root, so a when over its subclasses needs no else.
 */
sealed class CallEndReason
