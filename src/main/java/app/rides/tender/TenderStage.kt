/*
 * Maps a stage and tender to an arrival code that tells, only at the accept stage, whether an
 * arrival time is set.
 */
package app.rides.tender

import com.obsazo.taxi.rides.core.data.data.WelleViaData

class TenderStage(stage: String, tender: WelleViaData) {

    companion object {
        val ARRIVAL_TIME_MISSING = 0
        val ARRIVAL_TIME_SET = 1
        val NO_ARRIVAL = 2
    }

    val from = tender.ordersData?.from
    val stageCode: Int = if ("driveraccept" == stage) {
        if (tender.arrivalTime == null) ARRIVAL_TIME_MISSING
        else ARRIVAL_TIME_SET
    } else {
        NO_ARRIVAL
    }
}
