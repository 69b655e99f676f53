/*
 * Set phone and token headers, replacing earlier values, and return the same builder for chaining.
 */
package app.request

import okhttp3.Request

fun Request.Builder.withPhone(phone: String?): Request.Builder =
    apply { header("phone", phone.toString()) }

fun Request.Builder.withToken(token: String?): Request.Builder =
    apply { header("token", token.toString()) }
