/*
 * Checked exception whose only content is the message passed to Exception.
 */
package com.obsazo.taxi.rides.core.push_api

class ChannelException(msg: String) : Exception(msg)
