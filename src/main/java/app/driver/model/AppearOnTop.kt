package app.driver.model

/**
 * Модель настройки показа поверх (appearOnTop)
 */
data class AppearOnTop(
    val isRequired: Boolean,
    val title: String
)
