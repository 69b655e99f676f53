/*
 * Converts an add-order response into one OrderResult variant by testing it against a fixed
 * sequence of predicates and handing it to the first matching mapper. Most predicates pair a
 * status string with the presence of the fields that variant needs, so a known status with missing
 * data falls through to later checks. Nested highrate and dialog-box JSON is decoded with a shared
 * lenient Json instance and passed on to HighrateMapper, while pelle data goes to PelleTixMapper.
 */
package app.mapper

import app.driver.model.ClientVerifyData
import app.driver.model.OrderResult
import com.obsazo.taxi.rides.core.datasource.data.AddOrderResponse
import com.obsazo.taxi.rides.core.datasource.data.CommonHighrateResponse
import com.obsazo.taxi.rides.core.datasource.data.HighrateResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object AddOrderMapper {

    /**
     * Built on first use and shared by every decode below; ignoring unknown keys lets the nested
     * JSON carry fields the response classes do not declare without failing the decode.
     */
    private val json: Json by lazy { createJson() }

    private fun createJson(): Json =
        Json { configureJson(this) }

    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    /**
     * The order of branches decides which variant wins: for example a status of ok with a null
     * order matches none of the status checks and, if items is non-empty, is mapped by mapList;
     * anything left unmatched throws IllegalStateException.
     */
    fun toDomain(response: AddOrderResponse): OrderResult = when {
        isOk(response) -> mapOk(response)
        isOptions(response) -> mapOptions(response)
        isFail(response) -> mapHighrate(response)
        isClientVerify(response) -> mapClientVerify(response)
        isRejected(response) -> OrderResult.Failure(response.status.orEmpty())
        isNeedEmailVerify(response) -> mapEmailVerify(response)
        hasItems(response) -> mapList(response)
        else -> error("Unknown addorder response")
    }

    private fun isOk(response: AddOrderResponse) =
        response.status == "ok" && response.order != null

    private fun isOptions(response: AddOrderResponse) =
        response.status == "options" && (response.highrate != null || response.pelleTix != null)

    private fun isFail(response: AddOrderResponse) =
        response.status == "fail" && response.order != null && response.highrate != null

    private fun isClientVerify(response: AddOrderResponse) =
        response.status == "client_verify" && response.clientVerify != null

    /**
     * True only when the status matches and all eight screen fields are present; a missing screen
     * data object returns false at once.
     */
    private fun isNeedEmailVerify(response: AddOrderResponse): Boolean {
        val data = response.emailVerifyScreensData ?: return false
        return response.status == "need_email_verify" &&
                data.title != null &&
                data.description != null &&
                data.verifyTitle != null &&
                data.verifyDescription != null &&
                data.buttonName != null &&
                data.resendButtonName != null &&
                data.resendText != null &&
                data.resendTimeSec != null
    }

    private fun isRejected(response: AddOrderResponse) =
        response.status == "rejected"

    /**
     * Checks no status, so any response that passed none of the earlier tests but carries at least
     * one item lands here.
     */
    private fun hasItems(response: AddOrderResponse) =
        response.items?.isNotEmpty() == true

    private fun mapOk(response: AddOrderResponse): OrderResult.Detailed {
        val status = response.status.orEmpty()
        val orderJson = response.order?.toString().orEmpty()
        val dialogBoxJson = response.dialogBox

        // The dialog box is used twice: decoded into a highrate model here and kept as JSON text
        // in the label below.
        val highrate = dialogBoxJson?.let { dialogBox ->
            val entity = json.decodeFromJsonElement(CommonHighrateResponse.serializer(), dialogBox)
            HighrateMapper.mapCommon(entity)
        }

        val dialogBox = dialogBoxJson?.let { json.encodeToString(JsonObject.serializer(), it) }

        return OrderResult.Detailed(
            status = status,
            orderString = orderJson,
            highrate = highrate,
            label = dialogBox
        )
    }

    private fun mapOptions(response: AddOrderResponse): OrderResult.WithDetails {
        val status = response.status.orEmpty()

        // Either part may come out null, since isOptions needs only one of highrate and pelleTix
        // to be present.
        val highrate = response.highrate?.let { json.decodeFromJsonElement(HighrateResponse.Options.serializer(), it) }
            ?.let { HighrateMapper.mapOptions(it) }

        val pelleTix = response.pelleTix?.let {
            PelleTixMapper.mapPelleTix(it)
        }

        return OrderResult.WithDetails(status, highrate, pelleTix)
    }

    private fun mapHighrate(response: AddOrderResponse): OrderResult.WithHighrate {
        val status = response.status.orEmpty()
        val orderJson = response.order?.toString().orEmpty()
        val dialogJson = response.dialogBox?.toString()

        val highrate = response.highrate?.let { json.decodeFromJsonElement(CommonHighrateResponse.serializer(), it) }
            ?.let { HighrateMapper.mapCommon(it) }
            ?: error("Highrate is null")

        return OrderResult.WithHighrate(
            status = status,
            orderString = orderJson,
            label = dialogJson,
            highrate = highrate
        )
    }

    private fun mapList(response: AddOrderResponse): OrderResult.WithOrder {
        // Only the first item is kept, and the status is reported as ok whatever the response
        // said.
        val order = response.items?.firstOrNull()?.toString().orEmpty()
        return OrderResult.WithOrder(status = "ok", orderString = order)
    }

    private fun mapClientVerify(response: AddOrderResponse): OrderResult.ClientVerified {
        val data = response.clientVerify
        return OrderResult.ClientVerified(
            status = response.status.orEmpty(),
            clientVerify = ClientVerifyData(
                title = data?.title.orEmpty(),
                text = data?.text.orEmpty(),
                buttonText = data?.buttonText.orEmpty(),
                url = data?.url.orEmpty()
            )
        )
    }

    private fun mapEmailVerify(response: AddOrderResponse): OrderResult.WithParams {
        val data = response.emailVerifyScreensData

        val params = hashMapOf<String, String>(
            "title" to (data?.title ?: ""),
            "description" to (data?.description ?: ""),
            "button_name" to (data?.buttonName ?: ""),
            "resend_text" to (data?.resendText ?: ""),
            "resend_button_name" to (data?.resendButtonName ?: ""),
            "verify_title" to (data?.verifyTitle ?: ""),
            "verify_description" to (data?.verifyDescription ?: ""),
            "resend_time_sec" to (data?.resendTimeSec ?: 0).toString()
        )

        return OrderResult.WithParams(
            status = response.status.orEmpty(),
            params = params
        )
    }
}
