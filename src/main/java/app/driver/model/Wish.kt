package app.driver.model

/**
 * Модель пожелания с иконками и отметкой выбора
 */
data class Wish(
    val name: String,
    val text: String,
    val isChecked: Boolean,
    val iconUrl: String,
    val iconDarkUrl: String
)
