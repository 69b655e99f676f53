/*
 * UI command carrying a mode and a module string; as a data class, two instances are equal when
 * both strings match.
 */
package app.di.order

data class ChangeModule(
    val mode: String,
    val module: String
) : UiCommand()
