package app.driver.model

/**
 * Элемент баннера.
 * Содержит URL и высоту отображения.
 */
data class BannerItem(
    val url: String,
    val height: Int
)
