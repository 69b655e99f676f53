/*
 * Unchecked exception carrying a server error's Meta, optional cause and response, and raw body
 * text.
 */
package com.obsazo.taxi.rides.core.network_api.network

import okhttp3.Response
import com.obsazo.taxi.rides.core.network_api.entity.Meta

/**
 * The superclass gets no message or cause, so read causeThrowable directly.
 */
data class ServerException(
    val meta: Meta,
    val causeThrowable: Throwable?,
    val response: Response?,
    val rawBody: String
) : RuntimeException()
