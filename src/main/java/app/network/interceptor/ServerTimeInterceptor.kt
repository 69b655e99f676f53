/*
 * Reads the X-Date response header, parses it as an HTTP-style date and reports the time in
 * milliseconds to serverTimeListener. The response is always returned unchanged.
 */
package app.network.interceptor

import okhttp3.Response as HttpResponse
import okhttp3.Interceptor
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import logging.Logger
import app.timer.ServerTimeListener

/**
 * Обновляет таймер сервера по информации из заголовка X-Date.
 */
class ServerTimeInterceptor(
    private val serverTimeListener: ServerTimeListener,
) : Interceptor {

    /**
     * Created lazily and shared by all calls. Parsing is synchronized on it because
     * SimpleDateFormat keeps mutable state and interceptors can run on several threads.
     */
    private val dateFormat by lazy { createDateFormat() }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val response = chain.proceed(chain.request())
        val serverString = response
            .header(XDate)
        // A missing, blank or unparsable header reports nothing, and parse errors are only logged.
        val serverTime = try {
            val date = when {
                !serverString.isNullOrBlank() -> synchronized(dateFormat) { dateFormat.parse(serverString) }
                else -> null
            }
            date?.time
        } catch (e: ParseException) {
            Logger.d(e)
            null
        }
        serverTime?.let(serverTimeListener::onServerTime)
        return response
    }

    private fun createDateFormat(): SimpleDateFormat {
        val pattern = "EEE, dd MMM yyyy HH:mm:ss z"
        val locale = Locale.ENGLISH

        return SimpleDateFormat(pattern, locale).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    private companion object {
        const val XDate = "X-Date"
    }
}
