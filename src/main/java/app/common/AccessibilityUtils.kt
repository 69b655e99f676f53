package app.common

import android.content.Context
import android.view.View
import app.result.StringRes

/**
 * Обрабатывает описание контента для специальных возможностей,
 * заменяя плейсхолдеры `{button}` и `{input}`
 * на соответствующие локализованные строки.
 *
 * @param contentDescription Исходная строка описания контента, содержащая плейсхолдеры.
 * @return Строка с подставленными локализованными значениями.
 */
private fun Context.replaceButtonAndInputPlaceholders(contentDescription: String): String {
    // Every occurrence is replaced, case-sensitively. {button} goes first, so an "{input}" inside
    // the button string is replaced as well.
    return contentDescription
        .replace("{button}", getString(StringRes.accessibilityButton))
        .replace("{input}", getString(StringRes.accessibilityInput))
}

/**
 * Обрабатывает строку описания для специальных возможностей,
 * заменяя плейсхолдеры `{button}` и `{input}`
 * на соответствующие локализованные строки.
 *
 * @param contentDescription Исходная строка описания, содержащая плейсхолдеры.
 * @return Строка с подставленными локализованными значениями.
 */
@Suppress("SuspiciousIndentation")
internal fun Context.resolveDescription(contentDescription: String): String {
    // Gives the same text that setAccessibleDescription applies, for callers that need the string
    // itself.
    return replaceButtonAndInputPlaceholders(contentDescription)
}

/**
 * Устанавливает описание контента для специальных возможностей (accessibility),
 * подставляя локализованные строки вместо плейсхолдеров `{button}` и `{input}`.
 *
 * @param contentDescription Основная строка описания контента.
 */
internal fun View.setAccessibleDescription(contentDescription: String) {
    // Placeholders are resolved once, at call time, with the strings of the view's current
    // context.
    setContentDescription(
        context.replaceButtonAndInputPlaceholders(contentDescription)
    )
}
