/*
 * Replaces each request's Accept-Language header with the JVM default locale formatted by
 * LocaleTagFormatter; the locale is read on every call, so a changed default applies from the next
 * request.
 */
package app.network.interceptor

import app.request.LocaleTagFormatter
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

internal class LocaleHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val notJsonRequest = chain.request()
            .newBuilder()

        val locale = Locale.getDefault()

        notJsonRequest.header(
            "Accept-Language",
            LocaleTagFormatter.toLocaleTag(locale)
        )

        return chain.proceed(
            notJsonRequest.build()
        )
    }

    private companion object
}
