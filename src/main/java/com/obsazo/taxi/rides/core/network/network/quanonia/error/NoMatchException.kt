/*
 * Illegal-state error for a failed match, carrying the caller's message unchanged.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

class NoMatchException(msg: String) : IllegalStateException(msg)
