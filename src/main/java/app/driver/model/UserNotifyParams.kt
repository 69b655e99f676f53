package app.driver.model

/**
 * Модель параметров настройки уведомлений пользователя
 */
data class UserNotifyParams(
    val cityNotify: Boolean? = null,
    val intercityNotify: Boolean? = null,
    val autoBidNotify: Boolean? = null,
    val marketingPushAllow: Boolean? = null,
    val isAppearOnTopPermitted: Boolean? = null
)
