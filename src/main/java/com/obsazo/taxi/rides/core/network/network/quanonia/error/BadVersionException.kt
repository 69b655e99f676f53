/*
 * Signals an unsupported decrypt version, putting the rejected number into the message.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

class BadVersionException(version: Int) :
    IllegalArgumentException("bad version($version) of decrypt")
