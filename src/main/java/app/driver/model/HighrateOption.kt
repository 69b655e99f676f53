package app.driver.model

/**
 * params maps names to the values' text; looking up an absent key returns null.
 */
data class HighrateOption(
    val text: String,
    val params: Map<String, String>
)
