/*
 * Parcelable option result that narrows the shared value to a String.
 */
package options.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class TextOptionResult(override val value: String) : OptionResult()
