package app.driver.model

/**
 * Модель уведомлений пользователя
 */
data class UserNotify(
    val items: List<Int>,
    val appearOnTop: AppearOnTop?
)
