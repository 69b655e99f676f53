/*
 * Illegal-state error raised when a found host string is blank.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

class BlankNodeInfoEndpointException : IllegalStateException("Found host is blank")
