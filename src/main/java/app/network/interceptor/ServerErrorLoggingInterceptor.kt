/*
 * Records request context in Crashlytics custom keys. For every request except "ping", the last
 * path segment is stored as requestName. For responses coded 400 to 599, serverError is set to the
 * name, code and message. If proceeding throws, the exception's message, when present, becomes
 * serverError and the exception is rethrown unchanged.
 */
package app.network.interceptor

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response

class ServerErrorLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val request = chain.request()
            val response = chain.proceed(request)
            val requestName = request.url.pathSegments.lastOrNull()
            if (requestName != "ping") FirebaseCrashlytics.getInstance().setCustomKey("requestName", requestName.orEmpty())
            val responseCode = response.code
            if (responseCode in errorCodeRange) FirebaseCrashlytics.getInstance().setCustomKey(
                "serverError",
                "$requestName $responseCode ${response.message}"
            )
            return response
        } catch (e: Throwable) {
            e.message?.let { FirebaseCrashlytics.getInstance().setCustomKey("serverError", it) }
            throw e
        }
    }

    private companion object {
        private val errorCodeRange = 400..599
    }
}
