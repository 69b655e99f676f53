package ru.alneria.sdk.navigation

/**
 * Defines traffic speed line colors
 *
 */
data class TrafficLineColors(
    /**
     * Color of unknown traffic
     */
    val emptyTrafficLineColor: Int,

    /**
     * Color of traffic on low congestion conditions
     */
    val greenTrafficLineColor: Int,

    /**
     * Color of traffic when speed is not defined
     */
    val undefinedSpeedColor: Int,

    /**
     * Color of traffic on middle congestion conditions
     */
    val yellowSpeedColor: Int,

    /**
     * Color of traffic on high congestion conditions
     */
    val redSpeedColor: Int,

    /**
     * Color of traffic on the heaviest congestion conditions
     */
    val deepRedSpeedColor: Int
)
