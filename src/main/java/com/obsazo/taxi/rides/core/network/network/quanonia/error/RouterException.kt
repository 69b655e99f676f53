package com.obsazo.taxi.rides.core.network.network.quanonia.error

import okhttp3.Response

/**
 * Keeps the whole Response; data-class equality compares both response and message.
 */
data class RouterException(val response: Response, override val message: String) :
    Exception(message)
