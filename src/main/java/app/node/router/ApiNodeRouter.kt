/*
 * Resolves the list of backend nodes by posting to the host's api/getnode endpoint and decoding
 * the reply. buildRequest puts the city id and locale in the query string, and the device, app and
 * error details in a form body. BaseNodeRouter.fetchNodes sends that request and hands the body to
 * parseNodes, which decodes the JSON and decrypts the dynamic router hosts using the user's phone.
 */
package app.node.router

import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.authToken
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeData
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodeItemsResponse
import com.obsazo.taxi.rides.core.network.data.quanonia.model.NodesResponse
import com.obsazo.taxi.rides.core.network.network.quanonia.error.DecryptionException
import crypto.MessageDecryptor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.request.toLocaleKey
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

import java.util.Locale

/**
 * Резольвер нод с помощью запроса getnode
 */
class ApiNodeRouter(
    client: Call.Factory,
    deviceId: String,
    user: UserProfileStore,
    host: String,
    json: Json,
    startDelay: Long,
    private val appVersion: String,
    override val defaultHosts: List<String>
) : BaseNodeRouter(client, deviceId, user, host, json, startDelay) {
    /**
     * Each reason field is sent only when it is non-null, and text fields only when they are also
     * non-blank. data describes the node used before, so the server can tell which one the error
     * came from. For example, an error code of 0 is still sent, because only null is skipped.
     */
    override fun buildRequest(reason: NodeErrorReason, data: NodeData?): Request {
        val url = host.toHttpUrl()
            .newBuilder()
            .addPathSegment("api")
            .addPathSegment("getnode")
            .apply {
                // Left out when no city is set or the city has no id.
                user.getCity()?.id?.let { addQueryParameter("cid", it.toString()) }
                val locale = Locale.getDefault().toLocaleKey()
                // A blank locale key is left out rather than sent as an empty value.
                if (locale.isNotBlank()) {
                    addQueryParameter("locale", locale)
                }
            }
            .build()

        return Request.Builder()
            .url(url)
            .post(
                FormBody.Builder()
                    .let { builder ->
                        if (user.phone?.isNotBlank() == true && user.authToken.isNotBlank()) {
                            // Phone and token are added together or not at all, and only when the
                            // phone and the auth token are both non-blank, so the form never
                            // carries one without the other.
                            builder.add("phone", user.phone.orEmpty())
                            builder.add("token", user.authToken)
                        }
                        return@let builder
                    }
                    .add("device_id", deviceId)
                    .add("v", "3")
                    .add("os", "android")
                    .add("reason", reason.type)
                    .add("appversion", appVersion)
                    .apply {
                        reason.errorText?.let {
                            if (it.isNotBlank())
                                add("error_text", it)
                        }
                        reason.errorCode?.let { add("error_code", it.toString()) }
                        reason.errorApiMethod?.let {
                            if (it.isNotBlank())
                                add("error_api_method", it)
                        }

                        // Прошлая нода, если она была
                        data?.host?.let { mHost ->
                            if (mHost.isNotBlank()) add("prev_node", mHost)
                        }
                        // A cid of zero or below is treated as no city and is not sent;
                        // filterNodes in BaseNodeRouter stores 0 when the city is unknown.
                        data?.cid?.let { if (it > 0) add("prev_cid", it.toString()) }
                    }
                    .build()
            )
            .build()
    }

    @Throws(DecryptionException::class)
    override fun parseNodes(responseBody: String): NodeItemsResponse {
        // Only the response field of the decoded envelope is kept; how unknown keys are handled
        // depends on the injected Json configuration.
        val parsedResponse = json.decodeFromString<NodesResponse>(responseBody).response
        // Blank hosts are dropped before decryption. Each remaining host is decrypted with the
        // user's phone, or with an empty string when there is no phone, and the copy keeps every
        // other field of the response.
        return parsedResponse.copy(
            dynamicRouterHosts = parsedResponse.dynamicRouterHosts
                .filterNot { it.isBlank() }
                .map { MessageDecryptor.decrypt(it, user.phone.orEmpty()) }
        )
    }
}
