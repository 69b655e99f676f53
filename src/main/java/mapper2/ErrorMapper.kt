/*
 * Converts a network ErrorResponse into either an Error model or the data for an info dialog.
 * mapError replaces missing fields with 0 or empty strings. mapErrorDialog copies fields as they
 * are, keeping nulls.
 */
package mapper2

import app.common.intOrZero

import com.obsazo.taxi.rides.core.data.data.Error
import com.obsazo.taxi.rides.core.network.entity.ErrorResponse
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData

object ErrorMapper {

    fun mapError(errorResponse: ErrorResponse): Error {
        return Error(
            code = errorResponse.code ?: 0,
            text = errorResponse.text ?: "",
            period = errorResponse.period.intOrZero(),
            module = errorResponse.module ?: "",
            url = errorResponse.url ?: "",
            viewType = errorResponse.viewType ?: ""
        )
    }

    fun mapErrorDialog(errorResponse: ErrorResponse): SimpleInfoDialogData {
        val data = SimpleInfoDialogData(errorResponse.text, errorResponse.errorCodeExtra)
        data.title = errorResponse.title
        // Both buttons are always created, even when the response has no button object; their
        // text, url and module are then all null.
        data.primaryButton = SimpleInfoDialogData.Button(errorResponse.button?.text, errorResponse.button?.url, errorResponse.button?.module)
        data.secondaryButton = SimpleInfoDialogData.Button(errorResponse.buttonNegative?.text, errorResponse.buttonNegative?.url, errorResponse.buttonNegative?.module)
        data.errorCode = errorResponse.code
        // The dismissable flag is copied straight from needPaid.
        data.dismissable = errorResponse.needPaid
        return data
    }

}
