/*
 * Address state holding the chosen group, the chosen name and landing points per key.
 */
package app.map.state

class AddressSelected(
    private val departureName: String,
    val selectedGroupName: String,
    val selectedName: String,
    val landingPointsMap: Map<String, List<String>>
) : AddressState()
