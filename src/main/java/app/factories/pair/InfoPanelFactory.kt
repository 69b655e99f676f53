/*
 * Builds the InfoPanelData for five panels: call, paid cancellation, add card, add-card hint and
 * payment methods. Every panel has the same shape: a header text, an image picture with a default
 * Data.Image(), a title and two buttons. The first button is a styled action and the second is a
 * LIGHT button with the CLOSE action. All text comes from resourceManager. Only the
 * payment-methods panel also reads appDeviceInfo, which it uses to build a deep link. The methods
 * keep no state of their own, so they can be called in any order and each call returns a new
 * object.
 */
package app.factories.pair

import app.result.StringRes
import app.ride.api.ResourceProvider
import app.ui.buttons.ButtonAction
import app.ui.buttons.ButtonStyle
import app.util.DeviceInfo
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.entity.components.button.Button
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Data
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Picture
import media.MediaKind

class InfoPanelFactory(
    private val resourceManager: ResourceProvider,
    private val appDeviceInfo: DeviceInfo
) {

    /**
     * Buttons appear in list order, so the CALL button comes before the close button. Every panel
     * here follows the same action-then-close order.
     */
    fun createCallPanel(): InfoPanelData {
        return InfoPanelData(
            textUp = resourceManager.getString(StringRes.callPanelHeader),
            picture = Picture(MediaKind.IMAGE, Data.Image()),
            title = resourceManager.getString(StringRes.callPanelTitle),
            buttons = listOf(
                Button(
                    text = resourceManager.getString(StringRes.callButton),
                    icon = ButtonStyle.SUCCESS,
                    action = ButtonAction.CALL
                ),
                Button(
                    text = resourceManager.getString(StringRes.closeButton),
                    icon = ButtonStyle.LIGHT,
                    action = ButtonAction.CLOSE
                )
            )
        )
    }

    /**
     * The title is the paidCancellationTitle string with every occurrence of the placeholder
     * replaced by value. For example, a title "Fee {paid_cancellation}" with value "50" becomes
     * "Fee 50". A null value removes the token and leaves a gap. If the resource lacks the token,
     * the title is unchanged.
     */
    fun createPaidCancellationPanel(value: String?): InfoPanelData {
        return InfoPanelData(
            textUp = resourceManager.getString(StringRes.cancelOrderHeader),
            picture = Picture(MediaKind.IMAGE, Data.Image()),
            title = resourceManager
                .getString(StringRes.paidCancellationTitle)
                .replace(
                    FORM_CANCELLATION_VALUE_PLACEHOLDER,
                    value ?: ""
                ),
            buttons = listOf(
                Button(
                    text = resourceManager.getString(StringRes.cancelOrderButton),
                    icon = ButtonStyle.DANGER,
                    action = ButtonAction.CANCEL_ORDER
                ),
                Button(
                    text = resourceManager.getString(StringRes.closeButton),
                    icon = ButtonStyle.LIGHT,
                    action = ButtonAction.CLOSE
                )
            )
        )
    }

    /**
     * The first button uses the ADD_CARD action, and the close button uses the closeButton label.
     */
    fun createAddCardPanel(): InfoPanelData {
        return InfoPanelData(
            textUp = resourceManager.getString(StringRes.addCardHeader),
            picture = Picture(MediaKind.IMAGE, Data.Image()),
            title = resourceManager.getString(StringRes.addCardTitle),
            buttons = listOf(
                Button(
                    text = resourceManager.getString(StringRes.addCardButton),
                    icon = ButtonStyle.SUCCESS,
                    action = ButtonAction.ADD_CARD
                ),
                Button(
                    text = resourceManager.getString(
                        StringRes.closeButton
                    ), icon = ButtonStyle.LIGHT,
                    action = ButtonAction.CLOSE
                )
            )
        )
    }

    /**
     * This panel leads to the same ADD_CARD action as createAddCardPanel but uses the hint texts.
     * Its close button is labelled with dismissButton instead of closeButton.
     */
    fun createAddCardHintPanel(): InfoPanelData {
        return InfoPanelData(
            textUp = resourceManager.getString(StringRes.addCardHintHeader),
            picture = Picture(MediaKind.IMAGE, Data.Image()),
            title = resourceManager.getString(StringRes.addCardHintTitle),
            buttons = listOf(
                Button(
                    text = resourceManager.getString(StringRes.addCardHintButton),
                    icon = ButtonStyle.SUCCESS,
                    action = ButtonAction.ADD_CARD
                ),
                Button(
                    text = resourceManager.getString(StringRes.dismissButton),
                    icon = ButtonStyle.LIGHT,
                    action = ButtonAction.CLOSE
                )
            )
        )
    }

    fun createPaymentMethodsPanel(): InfoPanelData {
        return InfoPanelData(
            textUp = resourceManager.getString(StringRes.paymentMethodsHeader),
            picture = Picture(MediaKind.IMAGE, Data.Image()),
            title = resourceManager.getString(StringRes.paymentMethodsTitle),
            buttons = listOf(
                Button(
                    text = resourceManager.getString(StringRes.paymentMethodsButton),
                    icon = ButtonStyle.SUCCESS,
                    action = ButtonAction.DEEPLINK,
                    message = appDeviceInfo.deviceName +
                            DEEPLINK_PREFIX_PAYMENT_METHODS
                ),
                Button(
                    text = resourceManager.getString(StringRes.dismissButton),
                    icon = ButtonStyle.LIGHT,
                    action = ButtonAction.CLOSE
                )
            )
        )
    }

    companion object {
        /**
         * This value is appended directly after the device name. That is why it starts at "://":
         * the device name supplies the part in front of it.
         */
        const val DEEPLINK_PREFIX_PAYMENT_METHODS = "://open/client/appcity/paymentmethods"
        /**
         * This must match the token in the paidCancellationTitle resource exactly. replace is a
         * literal, case-sensitive match, so any mismatch leaves the token visible in the title.
         */
        const val FORM_CANCELLATION_VALUE_PLACEHOLDER = "{paid_cancellation}"
    }
}
