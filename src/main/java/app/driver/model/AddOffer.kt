package app.driver.model

/**
 * Модель предложения со ссылками на справку и кабинет
 */
data class AddOffer(
    val status: String,
    val text: String,
    val helpUrl: String,
    val cabinetUrl: String
)
