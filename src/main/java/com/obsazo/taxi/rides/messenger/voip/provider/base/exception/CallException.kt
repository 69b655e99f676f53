/*
 * Open base exception for call failures that carries only a text message.
 */
package com.obsazo.taxi.rides.messenger.voip.provider.base.exception

open class CallException(message: String) : Exception(message)
