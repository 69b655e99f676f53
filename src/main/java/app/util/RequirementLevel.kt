/*
 * Maps the integer codes 0–2 to levels; fromValue turns any unknown code, e.g. 7, into DISABLED.
 */
package app.util

enum class RequirementLevel(val value: Int) {
    DISABLED(0),
    OPTIONAL(1),
    REQUIRED(2);

    companion object {
        fun fromValue(value: Int): RequirementLevel {
            return values().find { it.value == value } ?: DISABLED
        }
    }
}
