/*
 * Adds phone and token data to every request, and signs requests whose URL contains
 * "authorization". When the access token is empty before signing, a track id is fetched
 * synchronously from the form body's phone digits and stored via user.setTrackId. A 419 reply
 * triggers one refetch and one resend. Requests whose URL contains "addorder" fail with an
 * IOException if identical form parameters were accepted less than two seconds earlier.
 */
package app.network.interceptor

import app.common.emptyString
import app.encoding.RequestSigner
import app.order2.AddOrderRequestInfo
import app.request.withPhone
import app.request.withToken
import app.ride.ui.UuidProvider
import app.session.SessionInfo
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.authToken
import java.io.IOException
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import ride.start.TrackIdProvider
import timber.log.Timber

class SignRequestInterceptor(
    private val startInteractorProvider: Provider<*>,
    private val user: UserProfileStore,
    private val appConfigurationProvider: Provider<*>,
    private val signDataProvider: RequestSigner,
    private val appDeviceInfo: DeviceInfo,
    private val preferencesDelegate: SessionInfo
) : Interceptor {

    /**
     * Holds the last accepted addorder parameters and time; it is read and replaced only inside
     * synchronized(this).
     */
    @Volatile
    private var lastAddOrderRequest: AddOrderRequestInfo? = null

    /**
     * Joins decoded form fields as name=value pairs separated by & without escaping, so fields a=1
     * and b=2 give "a=1&b=2"; a body that is not a FormBody gives an empty string.
     */
    private fun formBodyToQuery(body: RequestBody?): String {
        val buffer = StringBuilder()

        if (body is FormBody) {
            for (i in 0 until body.size) {
                val paramName = body.name(i)
                val paramValue = body.value(i)

                buffer.append(paramName).append("=").append(paramValue)

                if (i != body.size - 1) {
                    buffer.append("&")
                }
            }
        }

        return buffer.toString()
    }

    private fun extractPhoneDigits(request: Request): String {
        var phone = String.emptyString()

        val body = request.body
        if (body is FormBody) {
            for (i in 0 until body.size) {
                val encodedName = body.encodedName(i)
                val encodedValue = body.encodedValue(i)

                // phoneCode is prepended and phone appended whatever their order in the body, so 7
                // and 9001234567 give 79001234567.
                if ("phoneCode".equals(encodedName, ignoreCase = true)) {
                    phone = encodedValue + phone
                }
                if ("phone".equals(encodedName, ignoreCase = true)) {
                    phone += encodedValue
                }
            }
        }

        val digits = StringBuilder()
        for (char in phone) {
            if (char.isDigit()) {
                digits.append(char)
            }
        }

        var result = digits.toString()
        // With no digits in the body, this falls back to the stored user phone and then to the
        // session token, neither filtered to digits.
        if (result.isBlank()) {
            Timber.d(IllegalStateException("Sign request warning: there is not phone in request body"))
            result = user.phone ?: ""
            if (result.isBlank()) {
                val fallbackToken = preferencesDelegate.token
                if (fallbackToken != null) {
                    result = fallbackToken
                }
            }
        }

        return result
    }

    private fun isAuthorizationHeader(requestName: String): Boolean {
        // Matches anywhere in the full URL string and is case-sensitive, unlike the addorder
        // check.
        return requestName.contains("authorization")
    }

    private fun signRequest(request: Request): Request {
        val appConfiguration: AppConfiguration = appConfigurationProvider.get() as AppConfiguration

        val signSign = appConfiguration.getUniqueDeviceIdentifier().orEmpty()
        val params = formBodyToQuery(request.body)
        val accessToken = user.accessToken
        // The signature covers the form parameters, access token and device identifier, not the
        // URL or headers.
        val digest = signDataProvider.sign(params, accessToken, signSign)

        // Any existing job_id is replaced by a fresh random id each time the request is signed.
        val url = request.url.newBuilder()
            .removeAllQueryParameters("job_id")
            .addQueryParameter("job_id", UuidProvider.randomId())
            .build()

        return request.newBuilder()
            .url(url)
            .addHeader("X-Track-Id", accessToken)
            .addHeader("X-Sign", digest)
            .build()
    }

    private fun fetchAndSaveToken(request: Request) {
        val appConfiguration: AppConfiguration = appConfigurationProvider.get() as AppConfiguration
        val data = extractPhoneDigits(request)
        val osVersion = appDeviceInfo.osVersion
        val mac = DeviceInfo.osVersion
        val name = DeviceInfo.deviceModel
        val signSalt = appConfiguration.getUniqueDeviceIdentifier().orEmpty()

        val startInteractor = startInteractorProvider.get() as TrackIdProvider
        // runBlocking holds the OkHttp thread until getTrackId returns and rethrows its failure
        // out of intercept.
        val fetchedTrackId = runBlocking {
            startInteractor.getTrackId(data, osVersion, mac, name, signSalt)
        }
        user.setTrackId(fetchedTrackId)
    }

    private fun guardDuplicateAddOrder(requestName: String, body: RequestBody?) {
        if (!requestName.contains("addorder", true)) return

        synchronized(this) {
            val params = formBodyToQuery(body)
            val now = System.currentTimeMillis()
            val previous = lastAddOrderRequest

            if (previous != null &&
                previous.params == params
            ) {
                // The window runs from the last accepted call, because a rejected call never
                // updates the record: identical params at 1000, 2500 and 3100 ms are accepted,
                // rejected (1500 ms) and accepted (2100 ms).
                if (now - previous.timestamp < 2000) {
                    throw IOException(
                        "Повторный вызов addorder заблокирован: идентичный запрос отправлен менее чем через 2 секунды"
                    )
                }
            }

            lastAddOrderRequest = AddOrderRequestInfo(
                params = params,
                timestamp = now
            )
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request()
            .newBuilder()
            .withPhone(user.phone)
            .withToken(user.authToken)

        val request = requestBuilder.build()
        val requestName = request.url.toString()

        guardDuplicateAddOrder(requestName, request.body)

        return if (isAuthorizationHeader(requestName)) {
            if (user.accessToken.isEmpty()) {
                fetchAndSaveToken(request)
            }

            var response = chain.proceed(signRequest(request))
            // On 419 fetch a new track id and send the signed request once more
            if (response.code == 419) {
                // The 419 response is closed so its resources are released before the request is
                // sent again.
                response.close()
                fetchAndSaveToken(request)
                // The unsigned request is signed afresh, so the resend gets headers and a job_id
                // built from the current access token instead of ones added on top of the first
                // set.
                response = chain.proceed(signRequest(request))
            }
            response
        } else {
            chain.proceed(request)
        }
    }

    companion object
}
