/*
 * Parcelable option result that narrows the shared value to an Int.
 */
package options.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class NumberOptionResult(override val value: Int) : OptionResult()
