/*
 * Serializable set of cell towers plus optional home network and country codes.
 */
package ru.alneria.sdk.positioning.radar.internal

@kotlinx.serialization.Serializable
internal data class MobileNetwork(
    val cellTowers: List<CellTower>,
    val homeMobileNetworkCode: Int? = null,
    val homeMobileCountryCode: Int? = null
)
