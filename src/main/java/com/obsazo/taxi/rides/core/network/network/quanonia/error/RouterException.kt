package com.obsazo.taxi.rides.core.network.network.quanonia.error

import okhttp3.Response as HttpResponse

/**
 * Keeps the whole HttpResponse; data-class equality compares both response and message.
 */
data class RouterException(val response: HttpResponse, override val message: String) :
    Exception(message)
