package app.common

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import app.resources.DrawableIds
import ui.snackbar.CustomSnackbar

/**
 * Устанавливает действие (кнопку) в Snackbar по ресурсу текста.
 *
 * @param actionNameRes Ресурс строки для текста кнопки действия
 * @param actionTextColor Опциональный цвет текста кнопки
 * @param actionBackgroundColor Опциональный цвет фона кнопки
 * @param actionListener Обработчик нажатия на кнопку
 */
internal fun CustomSnackbar.showSnackbarAction(
    @StringRes actionNameRes: Int,
    @ColorInt actionTextColor: Int? = null,
    @ColorInt actionBackgroundColor: Int? = null,
    actionListener: (View) -> Unit = {},
) = setSnackbarAction(
    actionName = context.getString(actionNameRes),
    actionTextColor = actionTextColor,
    actionBackgroundColor = actionBackgroundColor,
    actionListener = actionListener,
)

/**
 * Устанавливает действие (кнопку) в Snackbar по строке.
 *
 * @param actionName Текст кнопки действия
 * @param actionTextColor Опциональный цвет текста кнопки
 * @param actionBackgroundColor Опциональный цвет фона кнопки
 * @param actionListener Обработчик нажатия на кнопку
 */
internal fun CustomSnackbar.setSnackbarAction(
    actionName: String,
    @ColorInt actionTextColor: Int?,
    @ColorInt actionBackgroundColor: Int?,
    actionListener: (View) -> Unit
) {
    // The action is set first. Each colour is applied only when non-null, so null keeps the
    // snackbar's current colour.
    setAction(
        actionName = actionName,
        listener = actionListener
    )
    actionTextColor?.also { setActionTextColor(it) }
    actionBackgroundColor?.also { setActionBackgroundColor(it) }
}

/**
 * Устанавливает иконку в Snackbar.
 *
 * @param iconRes Ресурс иконки, которая будет использоваться
 * @param tintColorRes Опциональный цвет для тонирования иконки
 */
fun CustomSnackbar.setSnackbarIcon(
    @DrawableRes iconRes: Int,
    @ColorRes tintColorRes: Int?
) {
    val context = view.context // Контекст view Snackbar
    // Both `!!` throw NullPointerException if the snackbar view has no context. The tint is
    // resolved only when tintColorRes is given.
    val tintColor = tintColorRes?.let { context!!.getThemeColor(it) } // Получение цвета тона
    val icon = context!!.getThemeDrawable(iconRes)?.apply { // Получение иконки
        tintColor?.let { setTint(it) } // Устанавливаем цвет тона, если он был передан
    }
    // If the drawable is not found, no icon is set and the previous icon stays.
    icon?.let { setIcon(it) } // Устанавливаем иконку в Snackbar
}

/**
 * Only ERROR gets the error style. Every other level, including one meant as success, falls back
 * to the info style.
 */
fun CustomSnackbar.applyStyle(style: LogLevel) {
    if (style == LogLevel.ERROR) applyErrorStyle() else applyInfoStyle()
}

/**
 * Устанавливает цвет фона Snackbar по ресурсу цвета.
 */
fun CustomSnackbar.setTextColorRes(@ColorRes colorRes: Int) {
    // Despite the name, this sets the background tint from a theme colour; the text colour is not
    // touched.
    val background = colorRes.let { context.getThemeColor(it) } // Получаем цвет фона
    setBackgroundTint(background)
}

/**
 * Применяет стиль ошибки к Snackbar.
 */
fun CustomSnackbar.applyErrorStyle() {
    // Error and success share the background and icon; they differ only in tint, and success also
    // sets the message colour.
    setTextColorRes(ColorIds.snackbarBackground)
    setSnackbarIcon(
        iconRes = DrawableIds.ic_exclamation_mark_24,
        tintColorRes = ColorIds.errorIcon
    )
}

/**
 * Применяет стиль успешного действия к Snackbar.
 */
fun CustomSnackbar.applySuccessStyle() {
    // The message colour is read with ContextCompat, not through the theme like the background and
    // icon tint.
    setMessageColor(ContextCompat.getColor(context, ColorIds.snackbarMessage))
    setTextColorRes(ColorIds.snackbarBackground)
    setSnackbarIcon(
        iconRes = DrawableIds.ic_exclamation_mark_24,
        tintColorRes = ColorIds.successIcon
    )
}

/**
 * Применяет стиль для информационного Snackbar.
 */
fun CustomSnackbar.applyInfoStyle() {
    // Changes only the icon; background and message colours are left as they are.
    setSnackbarIcon(iconRes = DrawableIds.ic_info_icon_24, tintColorRes = ColorIds.accent)
}

/**
 * Расширение для View, которое позволяет быстро отобразить Snackbar
 * с текстом, передаваемым через строковый ресурс.
 *
 * @param stringResId Ресурс строки для отображения в Snackbar.
 * @param duration Длительность отображения Snackbar (по умолчанию — 0).
 * @param onCreateSnackbar Лямбда-коллбэк, вызываемый на созданный Snackbar перед его отображением.
 *                         Используется для дополнительной настройки параметров Snackbar.
 * @return Созданный экземпляр [CustomSnackbar] или null, если создание не удалось.
 */
fun View.createSnackbar(
    @StringRes stringResId: Int,
    duration: Int = 0,
    onCreateSnackbar: CustomSnackbar.() -> Unit = {}
) = createSnackbarWithText(
    context.getString(stringResId),
    duration,
    onCreateSnackbar
)

/**
 * Расширение для View, которое создаёт и отображает Snackbar с переданным текстом.
 *
 * @param text Текст, отображаемый в Snackbar.
 * @param duration Длительность отображения Snackbar (по умолчанию — 0).
 * @param onCreateSnackbar Лямбда-коллбэк, вызываемый на созданный Snackbar перед его отображением.
 *                         Позволяет настроить дополнительные параметры (например, действия, цвета и т.д.).
 * @return Созданный экземпляр [CustomSnackbar] или null, если создание не удалось.
 */
fun View.createSnackbarWithText(
    text: CharSequence,
    duration: Int = 0,
    onCreateSnackbar: CustomSnackbar.() -> Unit = {}
) = CustomSnackbar.make(this, text, duration)?.apply {
    // Configuration runs before show so that actions, colours and icon are in place when it
    // appears. If make returns null, nothing is shown and null is returned.
    onCreateSnackbar()
    show()
}

/**
 * Расширение, которое показывает Snackbar, только если он ещё не отображается.
 *
 * @param onCreateSnackbar Лямбда-коллбэк, вызываемый перед отображением Snackbar,
 *                         позволяет настроить его параметры.
 * @return Тот же экземпляр Snackbar или null, если он был null.
 */
fun CustomSnackbar?.showIfNotShowing(
    onCreateSnackbar: CustomSnackbar.() -> Unit
): CustomSnackbar? {
    return this?.apply {
        // A snackbar that is already visible is neither reconfigured nor shown again; the same
        // instance is returned either way.
        if (!isShown()) {
            onCreateSnackbar()
            show()
        }
    }
}

/**
 * The snackbar helpers above under the SnackbarUtils name, as the callers that reach them through
 * SnackbarUtils.createSnackbar, applySuccessStyle, setSnackbarIcon and setSnackbarAction write them.
 */
object SnackbarUtils {

    /**
     * Builds and shows the snackbar; callers rely on one being made, so a view without a parent to
     * hold it is an error.
     */
    fun createSnackbar(
        view: View,
        @StringRes stringResId: Int,
        duration: Int,
        onCreateSnackbar: (CustomSnackbar) -> Unit
    ): CustomSnackbar =
        view.createSnackbar(stringResId, duration) { onCreateSnackbar(this) }
            ?: error("No snackbar could be made for $view")

    fun applySuccessStyle(snackbar: CustomSnackbar) = snackbar.applySuccessStyle()

    fun setSnackbarIcon(snackbar: CustomSnackbar, @DrawableRes iconRes: Int, @ColorRes tintColorRes: Int?) =
        snackbar.setSnackbarIcon(iconRes, tintColorRes)

    fun setSnackbarAction(snackbar: CustomSnackbar, @StringRes actionNameRes: Int, actionListener: (View) -> Unit) =
        snackbar.showSnackbarAction(actionNameRes, actionListener = actionListener)
}
