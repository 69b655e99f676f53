/*
 * Button label held as an integer id, also reachable through the ButtonTextResource alias.
 */
package onboarding3

import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomButtonTextResource(val id: Int) : ButtonText()
typealias ButtonTextResource = CustomButtonTextResource
