/*
 * Button label held as literal text, also reachable through the ButtonTextString alias.
 */
package onboarding3

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomButtonTextString(val text: String) : ButtonText()
typealias ButtonTextString = CustomButtonTextString
