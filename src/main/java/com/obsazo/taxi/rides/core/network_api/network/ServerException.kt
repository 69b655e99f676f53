package com.obsazo.taxi.rides.core.network_api.network

import okhttp3.Response as HttpResponse
import com.obsazo.taxi.rides.core.network_api.entity.Meta

/**
 * The superclass gets no message or cause, so read causeThrowable instead of getCause().
 */
data class ServerException(
    val meta: Meta,
    val causeThrowable: Throwable?,
    val response: HttpResponse?,
    val rawBody: String
) : RuntimeException()
