/*
 * One PelleTixOption entry: display text, a price-changer flag and string key-value parameters.
 */
package app.driver.model

data class PelleTixOption(
    val text: String,
    val isPriceChanger: Boolean,
    val params: Map<String, String>
)
