/*
 * Adds the user's phone and token and context parameters to outgoing requests, but only when both
 * phone and token are non-blank; otherwise requests pass untouched. GET requests get cid, locale
 * and stream_id in the query. Form-bodied requests get cid and locale in the query, and cid plus
 * stream_id appended to the body.
 */
package app.network.interceptor

import app.request.withPhone
import app.request.withToken
import com.obsazo.taxi.rides.core.data.UserProfileStore
import app.common.localeKey
import okhttp3.FormBody
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor
import java.io.IOException
import java.util.Locale
import app.stream.StreamController

/**
 * Если у пользователя заданы телефон и токен, добавляет их к запросу
 * вместе с идентификатором города и локалью в query.
 * stream_id передаётся в query для GET, а для остальных запросов
 * вместе с идентификатором города в теле формы.
 */
class RequestParamsInterceptor(
    private val user: UserProfileStore,
    private val networkUtilityInteractor: StreamController,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request = chain.request()
        val phone = user.phone.orEmpty()
        val token = user.getAuthToken()

        // A null phone is treated as empty, so the request goes out with no added headers or
        // parameters.
        if (phone.isBlank() || token.isBlank()) {
            return chain.proceed(request)
        }

        val cityId = user.getCity()?.id
        val locale = Locale.getDefault().localeKey()
        // Only the exact method name GET takes the query path; every other method, HEAD included,
        // takes the body path.
        val isGetMethod = request.method == "GET"
        val requestBuilder = when {
            isGetMethod -> {
                val newUrl = chain
                    .request()
                    .url
                    .newBuilder()
                    .apply {
                        // cid is omitted when no city is set, and locale is omitted when its key
                        // is empty.
                        cityId?.let { cid ->
                            addQueryParameter("cid", cid.toString())
                        }

                        when {
                            locale.isNotEmpty() -> addQueryParameter("locale", locale)
                        }
                    }
                    .addQueryParameter("stream_id", networkUtilityInteractor.getDuration().toString())
                    .build()

                chain.request()
                    .newBuilder()
                    .withPhone(phone)
                    .withToken(token)
                    .url(newUrl)
                    .build()
            }

            else -> {
                val newUrl = chain
                    .request()
                    .url
                    .newBuilder()
                    .apply {
                        cityId?.let { cid ->
                            addQueryParameter("cid", cid.toString())
                        }

                        when {
                            locale.isNotEmpty() -> addQueryParameter("locale", locale)
                        }
                    }
                    .build()
                // FormBody cannot be changed, so the form is rebuilt. Fields are copied with
                // addEncoded because encodedName and encodedValue are already encoded, and plain
                // add would encode them twice. Example: a body a=1 with city 7 becomes a=1, cid=7,
                // stream_id=<duration>, while the URL gains cid=7 and the locale.
                val newBody = (request.body as? FormBody)?.let { formBody ->
                    FormBody.Builder().apply {
                        // An empty form still receives cid and stream_id.
                        for (i in 0..<formBody.size) {
                            addEncoded(formBody.encodedName(i), formBody.encodedValue(i))
                        }

                        cityId?.let { cid ->
                            add("cid", cid.toString())
                        }
                    }.add(
                        name = "stream_id",
                        value = networkUtilityInteractor.getDuration().toString(),
                    ).build()
                }

                when {
                    // A non-form or absent body sends the original request without phone, token or
                    // the new query parameters. A rebuilt form body keeps the original method.
                    newBody != null -> {
                        chain.request()
                            .newBuilder()
                            .withPhone(phone)
                            .withToken(token)
                            .url(newUrl)
                            .method(request.method, newBody)
                            .build()
                    }

                    else -> null
                } ?: request
            }
        }

        return chain.proceed(requestBuilder)
    }

    private companion object
}
