/*
 * Converts server safety data into dialog parameters: each button is matched on its type and
 * turned into the matching UI item, which carries the title and log action plus a payload for that
 * type. Button order is kept, and the title and text pass straight through.
 */
package com.obsazo.taxi.rides.data.mapper

import app.resources.drawables.ButtonItemUi
import app.resources.drawables.CallButtonItemUi
import app.resources.drawables.ChatButtonItemUi
import app.resources.drawables.SafetyDialogParams
import app.resources.drawables.ShareButtonItemUi
import app.resources.drawables.WebViewButtonItemUi
import com.obsazo.taxi.rides.core.data.data.SafetyData

object SafetyParamsMapper {

    /**
     * Builds the list in one pass over safetyData.buttons; an empty button list gives a dialog
     * with no buttons.
     */
    fun mapSafetyDataToSafetyDialogParams(safetyData: SafetyData): SafetyDialogParams {
        val items = mutableListOf<ButtonItemUi>()
        safetyData.buttons.forEach {
            // data may be null, and then every field taken from it, including the phone number,
            // share text or URL, is null in the UI item.
            val data = it.data
            when (it.type) {
                SafetyData.ButtonType.CALL -> {
                    items.add(
                        CallButtonItemUi(
                            title = data?.label,
                            logAction = it.logAction,
                            phoneNumber = data?.phoneNumber
                        )
                    )
                }
                SafetyData.ButtonType.SHARE -> {
                    items.add(
                        ShareButtonItemUi(
                            title = data?.label,
                            logAction = it.logAction,
                            shareText = data?.text
                        )
                    )
                }
                // Chat buttons carry no payload beyond the label and log action.
                SafetyData.ButtonType.CHAT -> {
                    items.add(
                        ChatButtonItemUi(
                            title = data?.label,
                            logAction = it.logAction
                        )
                    )
                }
                SafetyData.ButtonType.WEBVIEW -> {
                    items.add(
                        WebViewButtonItemUi(
                            title = data?.label,
                            logAction = it.logAction,
                            url = data?.url
                        )
                    )
                }
                // Buttons without a known type are skipped
                else -> {}
            }
        }
        return SafetyDialogParams(
            title = safetyData.title,
            subtitle = safetyData.text,
            buttons = items
        )
    }
}
