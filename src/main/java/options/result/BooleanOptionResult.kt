/*
 * Parcelable option result carrying a boolean value plus its description, name and icon URLs.
 */
package options.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class BooleanOptionResult(
        override val value: Boolean,
        val descriptionText: String,
        val name: String,
        val iconUrl: String,
        val iconDarkUrl: String
) : OptionResult()
