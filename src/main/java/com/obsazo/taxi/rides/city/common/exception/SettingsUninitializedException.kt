/*
 * A singleton exception with no message; every throw reuses the same instance.
 */
package com.obsazo.taxi.rides.city.common.exception

object SettingsUninitializedException : Exception()
