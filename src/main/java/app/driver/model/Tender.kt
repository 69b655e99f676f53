package app.driver.model

import java.math.BigDecimal

/**
 * Модель тендера
 */
data class Tender(
    val id: Long,
    val status: String,
    val etag: String,
    val price: BigDecimal?,
    val expireAt: String,
    val timeout: Int
)
