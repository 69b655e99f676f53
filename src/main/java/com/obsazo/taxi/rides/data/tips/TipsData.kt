/*
 * Groups the preset Amount choices with the Custom settings that sit beside them.
 */
package com.obsazo.taxi.rides.data.tips

data class TipsData(
    val amounts: List<Amount>,
    val custom: Custom
)
