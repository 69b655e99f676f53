/*
 * Unwraps the server's JSON envelope around each response and turns server-reported errors into
 * thrown NetworkException values. intercept reads the whole body and decodes it as ServerResponse,
 * forwards any stream part to serverStreamHandler and stamps networkUtilityInteractor.position. It
 * then picks one outcome: a rebuilt response with the inner payload, an exception built through
 * mapErrorToException, resolve and buildErrorNotification, a meta exception, or the raw body
 * passed on. The CheckConnectionOnError request tag, false when absent, decides whether
 * user-facing messages replace silent failures.
 */
package app.network.interceptor

import android.content.Context
import com.obsazo.taxi.rides.core.data.data.Error
import com.obsazo.taxi.rides.core.network.entity.ServerResponse
import com.obsazo.taxi.rides.core.network_api.entity.AccessMode
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.core.network_api.network.NetworkException
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.ChatError
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.DeeplinkRedirect
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.LogOut
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.NeedPhotoControl
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.NeedRedirectDialogShow
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.NeedShowMessage
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.NeedShowToastMessage
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.NeedUpdate
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.NotFound
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.PaymentRequired
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.RequestPhotoCheckBanner
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.RequestPhotoCheckBannerWithMessage
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.RequestPhotoCheckBannerWithToastMessage
import com.obsazo.taxi.rides.core.network_api.network.NetworkException.ValidErrorFromServer
import app.common.emptyString
import okhttp3.Request as ApiRequest
import okhttp3.ResponseBody as ApiResponseBody
import okhttp3.Response as HttpResponse
import okhttp3.Interceptor
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import logging.Logger
import mapper2.ErrorMapper
import mapper2.MetaMapper
import app.network.model.CheckConnectionOnError
import app.network.model.LogoutReason
import app.network.model.ServerStreamHandler
import app.result.StringRes
import app.stream.StreamController
import net.calnovan.JsonResponseValidator
import net.calnovan.NetworkStateChecker

/**
 * Парсит тело ответа, вызывает в т.ч. [ServerStreamHandler.handle] и устанавливает позицию стрима.
 */
class NetworkErrorInterceptor(
    private val serverStreamHandler: ServerStreamHandler,
    private val networkUtilityInteractor: StreamController,
    private val context: Context,
) : Interceptor {

    /**
     * Unknown keys are ignored so extra envelope fields do not fail decoding. A body that still
     * fails to decode goes through unchanged, or through the empty-body path if it is empty.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): HttpResponse {
        val request = chain.request()
        val response = chain.proceed(request)
        // The body is read fully and closed by use, so every returned response is rebuilt with a
        // fresh body; passing the original on would hand callers a consumed stream. A missing body
        // reads as an empty string.
        response.body.use { body ->
            val rawString = body?.string().orEmpty()
            val serverResponse = try {
                json.decodeFromString(ServerResponse.serializer(), rawString)
            } catch (e: Exception) {
                Logger.d(e)
                null
            }
            val meta = serverResponse?.meta
            serverResponse?.stream?.let { stream ->
                val streamString = stream.toString()
                serverStreamHandler.handleServerStream(streamString, AccessMode.API)
            }

            // Only a request whose URL contains neither fragment sets the position to the current
            // time in milliseconds, and this happens even when the response later throws. The test
            // is a substring match on the whole URL, query included.
            val timeRequestPaths = listOf(
                "setlocation",
                "getlastorders",
            )

            val url = request.url.toString()
            val needUpdate = timeRequestPaths
                .none { it in url }

            if (needUpdate) {
                networkUtilityInteractor.position = (
                    System.currentTimeMillis()
                )
            }
            return when {
                // A present response field wins over error and meta. Its JSON text becomes the new
                // body with no media type, so callers see only the inner payload.
                serverResponse?.response != null -> {
                    val error = serverResponse.response
                    response.newBuilder().body(
                        ApiResponseBody.create(null, error.toString())
                    ).build()
                }

                serverResponse?.error != null -> {
                    val error = serverResponse.error.let(ErrorMapper::mapError)
                    val dialog = serverResponse.error.let(ErrorMapper::mapErrorDialog)
                    // Without the tag the value is false, which silences unmapped codes and strips
                    // text from the photo-check banner.
                    val checkConnectionOnError = request
                        .tag(CheckConnectionOnError::class.java)
                        ?: CheckConnectionOnError(false)
                    // A null from resolve becomes NetworkException.Nothing, so this branch always
                    // throws.
                    throw mapErrorToException(
                        error,
                        serverResponse.appealBan,
                        rawString
                    ).resolve(
                        checkConnectionOnError,
                        buildErrorNotification(error, dialog)
                    ) ?: NetworkException.Nothing
                }

                meta != null -> {
                    throw when {
                        // Only a reason containing chat gives a mapped exception; any other meta,
                        // including a null reason, throws Nothing.
                        meta.reason?.contains("chat") == true -> ChatError(MetaMapper.mapMeta(meta))
                        else -> NetworkException.Nothing
                    }
                }

                else -> {
                    when {
                        // An empty body cannot decode, so serverResponse is null and
                        // createUnauthorizedError is thrown. A decoded envelope that the validator
                        // reports as empty throws Nothing instead.
                        JsonResponseValidator.isEmptyResponse(rawString) || rawString.isEmpty() -> {
                            if (serverResponse == null) throw request.createUnauthorizedError()
                            else throw NetworkException.Nothing
                        }

                        else -> response.newBuilder().body(
                            ApiResponseBody.create(null, rawString)
                        ).build()
                    }

                }
            }
        }
    }

    /**
     * Returns null for unknown codes and for code 8 with an empty URL. The result type is
     * IOException? so the private 419 marker can share it with the NetworkException cases.
     */
    private fun mapErrorToException(
        error: Error,
        appealBan: JsonObject?,
        rawString: String,
    ) = when (error.code) {
        1 -> NetworkException.Ban(
            text = error.text,
            appealBan = appealBan,
        )

        2 -> LogOut(
            reason = LogoutReason.BAD_TOKEN,
            text = error.text,
        )

        5 -> NeedUpdate(error.text, error.period)
        6 -> NeedRedirectDialogShow(error.text, module = error.module)
        8 -> error.url.takeIf { it.isNotEmpty() }?.let(::DeeplinkRedirect)
        402 -> PaymentRequired
        // NotFound gets the text only for the toast view type, otherwise an empty string.
        404 -> NotFound(if (error.viewType == "toast") error.text else String.emptyString())
        // Re-parses the raw body and passes its error object, or null when the key is missing, to
        // ValidErrorFromServer.
        409, 420 -> json.decodeFromString(JsonObject.serializer(), rawString)["error"]?.jsonObject
            .let { ValidErrorFromServer(it) }

        418 -> NeedPhotoControl
        419 -> PhotoCheckException
        else -> null
    }

    /**
     * A NetworkException passes unchanged, and the 419 marker becomes a photo-check banner. A null
     * mapping yields the notification only when the tag is true. Example: unmapped code, non-empty
     * text, view type toast and tag true gives NeedShowToastMessage; with the tag false it gives
     * null.
     */
    private fun IOException?.resolve(
        checkConnectionOnError: CheckConnectionOnError,
        message: NetworkException?,
    ): NetworkException? = when (this) {
        is PhotoCheckException -> message.resolvePhotoControl(checkConnectionOnError)
        is NetworkException -> this
        else -> when {
            checkConnectionOnError.value -> message
            else -> null
        }
    }

    /**
     * With the tag true the banner carries the dialog or toast text. With it false, or when the
     * text was empty and no notification exists, the plain banner is used.
     */
    private fun NetworkException?.resolvePhotoControl(
        checkConnectionOnError: CheckConnectionOnError,
    ) = when {
        checkConnectionOnError.value -> when (this) {
            is NeedShowMessage -> RequestPhotoCheckBannerWithMessage(info)
            is NeedShowToastMessage -> RequestPhotoCheckBannerWithToastMessage(text)
            else -> RequestPhotoCheckBanner
        }

        else -> RequestPhotoCheckBanner
    }

    /**
     * Empty text means no notification. Otherwise a toast view type yields a toast, and any other
     * view type yields the mapped dialog.
     */
    private fun buildErrorNotification(
        error: Error,
        dialog: SimpleInfoDialogData,
    ) = when {
        error.text.isEmpty() -> null
        else -> when (error.viewType) {
            "toast" -> NeedShowToastMessage(error.text)
            else -> NeedShowMessage(dialog)
        }
    }

    /**
     * Reached only for an empty body that failed to decode. With the tag true the dialog text
     * depends on whether the device is online; without it a silent ServerError is returned.
     */
    private fun ApiRequest.createUnauthorizedError(): NetworkException {
        val checkConnectionOnError = tag(CheckConnectionOnError::class.java)
            ?: CheckConnectionOnError(false)

        return when {
            checkConnectionOnError.value -> {
                val message = if (NetworkStateChecker.isOnline(context)) StringRes.errorMessageOnline else StringRes.errorMessageOffline
                NeedShowMessage(SimpleInfoDialogData(context.getString(message)))
            }

            else -> NetworkException.ServerError
        }
    }

    // Служебный маркер кода 419: заменяется баннером фотоконтроля.
    private object PhotoCheckException : IOException()

    companion object
}
