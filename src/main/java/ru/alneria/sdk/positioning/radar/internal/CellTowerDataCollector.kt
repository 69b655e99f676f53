/*
 * Builds a snapshot of the cell towers the device currently sees, plus the operator's country and
 * network codes, for the positioning radar. collect() reads the TelephonyManager cell list and
 * sends each entry to a per-technology builder by its runtime type. Each builder returns null when
 * the cell ID is unavailable, and collect() drops those nulls. NR cells are mapped only on Android
 * Q and later.
 */
package ru.alneria.sdk.positioning.radar.internal

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

/**
 * The TelephonyManager defaults to the system service taken from the given context, so a caller
 * can pass its own instance instead.
 */
internal class CellTowerDataCollector(
        private val context: Context,
        private val telephonyManager: TelephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
) : DataCollector<MobileNetwork?> {
    /**
     * Implements data collection for the {@link MobileNetwork}
     */
    override fun collect(): MobileNetwork? {
        if (!hasPermissions()) {
            return null
        }
        // A null cell list makes collect() return null. An empty list still yields a MobileNetwork
        // with no towers.
        val cellInfoList = telephonyManager.allCellInfo ?: return null
        val cellTowers = mutableListOf<CellTower>()
        for (info in cellInfoList) {
            val cellTower =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // This branch is chosen only on Q and later, which is the only path that can
                    // call createNrCellTower, matching its @RequiresApi.
                    when (info) {
                        is CellInfoLte -> createLteCellTower(info)
                        is CellInfoGsm -> createGsmCellTower(info)
                        is CellInfoWcdma -> createWcdmaCellTower(info)
                        is CellInfoCdma -> createCdmaCellTower(info)
                        is CellInfoNr -> createNrCellTower(info)
                        else -> null
                    }
                }else{
                    // The same mapping without NR, so CellInfoNr is never referenced below Q. Any
                    // NR entries fall through to null here.
                    when (info) {
                        is CellInfoLte -> createLteCellTower(info)
                        is CellInfoGsm -> createGsmCellTower(info)
                        is CellInfoWcdma -> createWcdmaCellTower(info)
                        is CellInfoCdma -> createCdmaCellTower(info)
                        else -> null
                    }
                }

            // Nulls come from unrecognised CellInfo types and from cells without a usable ID;
            // these are left out rather than stored as placeholders.
            cellTower?.let { cellTowers.add(it) }
        }

        // The operator string is read as the first three characters for the country code and the
        // rest for the network code. For example, "12345" gives country 123 and network 45.
        // Non-numeric parts become null through toIntOrNull.
        return MobileNetwork(
            cellTowers = cellTowers,
            homeMobileNetworkCode = telephonyManager.networkOperator?.safeSubstring(3)?.toIntOrNull(),
            homeMobileCountryCode = telephonyManager.networkOperator?.safeSubstring(0, 3)?.toIntOrNull()
        )
    }

    /**
     * Override to check if the required permissions allow data collection.
     *
     * @return true if the required permissions are granted.
     */
    override fun hasPermissions(): Boolean {
        return true
    }

    /**
     * Gets required permissions to be able to collect data.
     *
     * @return list of required permissions.
     */
    override fun requiredPermissions(): List<String> {
        return emptyList()
    }

    private fun createLteCellTower(info: CellInfoLte): CellTower? {
        val identity = info.cellIdentity
        val signalStrength = info.cellSignalStrength
        val cellID = identity.ci
        // Int.MAX_VALUE is the platform's marker for an unavailable value. A tower without a cell
        // ID is skipped entirely, while a missing area code only becomes null.
        if(cellID == Int.MAX_VALUE) return null

        // The per-cell timestamp exists only from Android R. Before that, the current elapsed
        // realtime is used, so lastSeenMs and ageMs then hold nearly the same clock reading.
        val lastSeen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.timestampMillis
        } else {
            SystemClock.elapsedRealtime()
        }
        val locationAreaCode = identity.tac.takeIf { it != Int.MAX_VALUE }
        // CellInfo.UNAVAILABLE is the same Int.MAX_VALUE marker, so this follows the same rule as
        // the area code.
        val timingAdvance = signalStrength.timingAdvance.takeIf { it != CellInfo.UNAVAILABLE }
        // This is the elapsed-realtime clock value at build time, not a difference between two
        // times.
        val ageMs = SystemClock.elapsedRealtime()

        return CellTower(
            cellID = cellID.toLong(),
            signalStrengthDBm = signalStrength.dbm.toDouble(),
            lastSeenMs = lastSeen,
            locationAreaCode = locationAreaCode,
            ageMs = ageMs,
            timingAdvance = timingAdvance,
            networkType = "LTE"
        )
    }

    /**
     * GSM provides no timing advance here, so that field keeps its null default. The WCDMA and
     * CDMA builders below do the same.
     */
    private fun createGsmCellTower(info: CellInfoGsm): CellTower? {
        val identity = info.cellIdentity
        val signalStrength = info.cellSignalStrength
        val cellID = identity.cid
        if (cellID == Int.MAX_VALUE) return null

        val lastSeen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.timestampMillis
        } else {
            SystemClock.elapsedRealtime()
        }
        val locationAreaCode = identity.lac.takeIf { it != Int.MAX_VALUE }
        val ageMs = SystemClock.elapsedRealtime()

        return CellTower(
            cellID = cellID.toLong(),
            signalStrengthDBm = signalStrength.dbm.toDouble(),
            lastSeenMs = lastSeen,
            locationAreaCode = locationAreaCode,
            ageMs = ageMs,
            networkType = "GSM"
        )
    }

    private fun createWcdmaCellTower(info: CellInfoWcdma): CellTower? {
        val identity = info.cellIdentity
        val signalStrength = info.cellSignalStrength
        val cellID = identity.cid
        if(cellID == Int.MAX_VALUE) return null

        val lastSeen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.timestampMillis
        } else {
            SystemClock.elapsedRealtime()
        }
        val locationAreaCode = identity.lac.takeIf { it != Int.MAX_VALUE }
        val ageMs = SystemClock.elapsedRealtime()

        return CellTower(
            cellID = cellID.toLong(),
            signalStrengthDBm = signalStrength.dbm.toDouble(),
            lastSeenMs = lastSeen,
            locationAreaCode = locationAreaCode,
            ageMs = ageMs,
            networkType = "WCDMA"
        )
    }

    private fun createCdmaCellTower(info: CellInfoCdma): CellTower? {
        val identity = info.cellIdentity
        val signalStrength = info.cellSignalStrength
        // For CDMA, the base station ID serves as the cell ID and the network ID fills the
        // area-code field.
        val cellID = identity.basestationId
        if(cellID == Int.MAX_VALUE) return null

        val lastSeen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.timestampMillis
        } else {
            SystemClock.elapsedRealtime()
        }
        val locationAreaCode = identity.networkId.takeIf { it != Int.MAX_VALUE }
        val ageMs = SystemClock.elapsedRealtime()

        return CellTower(
            cellID = cellID.toLong(),
            signalStrengthDBm = signalStrength.dbm.toDouble(),
            lastSeenMs = lastSeen,
            locationAreaCode = locationAreaCode,
            ageMs = ageMs,
            networkType = "CDMA"
        )
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun createNrCellTower(info: CellInfoNr): CellTower? {
        // The cast is needed because the cell identity is read through the generic CellIdentity
        // type, while nci and tac are members of CellIdentityNr.
        val identity = info.cellIdentity as CellIdentityNr
        val signalStrength = info.cellSignalStrength
        val cellID = identity.nci
        // The NR cell identity is a Long, so unavailability is marked by Long.MAX_VALUE and the
        // value is stored without conversion.
        if(cellID == Long.MAX_VALUE) return null

        val lastSeen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.timestampMillis
        } else {
            SystemClock.elapsedRealtime()
        }
        val locationAreaCode = identity.tac.takeIf { it != Int.MAX_VALUE }
        val ageMs = SystemClock.elapsedRealtime()

        return CellTower(
            cellID = cellID,
            signalStrengthDBm = signalStrength.dbm.toDouble(),
            lastSeenMs = lastSeen,
            locationAreaCode = locationAreaCode,
            ageMs = ageMs,
            networkType = "NR"
        )
    }

}
