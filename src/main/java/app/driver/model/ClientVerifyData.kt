/*
 * Bundles four texts, where any of title, text, buttonText or url may be null.
 */
package app.driver.model

data class ClientVerifyData(
    val title: String?,
    val text: String?,
    val buttonText: String?,
    val url: String?
)
