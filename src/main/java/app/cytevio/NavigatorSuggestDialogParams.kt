package app.cytevio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Параметры диалога предложения навигатора
 *
 * @param title заголовок
 * @param subtitle подзаголовок
 * @param isNegativeButtonVisible флаг видимости кнопки отрицания
 * @param isLaterTextVisible флаг видимости текста «позже»
 */
@Parcelize
internal data class NavigatorSuggestDialogParams(
    val title: String,
    val subtitle: String,
    val isNegativeButtonVisible: Boolean,
    val isLaterTextVisible: Boolean
) : Parcelable {

    /**
     * Prints all four fields under the label DriverNavigatorSuggestDialogParams, which is the text
     * logs will show.
     */
    override fun toString(): String {
        return "DriverNavigatorSuggestDialogParams(title=$title, subtitle=$subtitle, " +
            "isNegativeButtonVisible=$isNegativeButtonVisible, " +
            "isLaterTextVisible=$isLaterTextVisible)"
    }
}
