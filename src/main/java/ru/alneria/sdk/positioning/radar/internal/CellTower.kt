package ru.alneria.sdk.positioning.radar.internal

import kotlinx.serialization.Serializable

/**
 * Only cellID and signalStrengthDBm are required. Every other field defaults to null, so partial
 * readings still serialize.
 */
@Serializable
data class CellTower(

    /** The CID/xNodeB  ID of the tower */
    val cellID: Long,

    /** The signal strength of the tower in dBm */
    val signalStrengthDBm: Double,

    /** Time of when the tower was last seen, in milliseconds */
    val lastSeenMs: Long? = null,

    /** Optional LAC/TAC/SC of the tower */
    val locationAreaCode: Int? = null,

    /** The elapsed realtime at collection, in milliseconds */
    val ageMs: Long? = null,

    /** Optional TimingAdvance value for LTE */
    val timingAdvance: Int? = null,

    /** LTE, GSM, WCDMA, CDMA or NR */
    val networkType: String? = null
)
