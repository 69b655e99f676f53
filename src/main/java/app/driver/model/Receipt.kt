package app.driver.model

/**
 * The receipt of a finished order: the address of its page.
 */
data class Receipt(
    val url: String
)
