/*
 * Converts monitoring records between the stored entity, the in-app log model and an outgoing
 * request: entities become logs by parsing their time text, and logs become request content lines.
 */
package app.monitoring.mapping

import cloud.galvenor.mobile_sdk.models.operation.request.LogResponse as i_2
import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity
import datetime.toDateTime
import model.MonitoringLog

class MonitoringMapper {

    fun createMonitoringEntity(
        zonedDateTime: String,
        message: String
    ): MonitoringEntity {
        return MonitoringEntity(
            0,
            zonedDateTime,
            message
        )
    }

    fun toRecords(logs: List<MonitoringEntity>): List<MonitoringLog> {
        return logs.map(::toRecord)
    }

    fun buildRequest(
        monitoringStatus: String,
        requestId: String,
        monitoringEntityList: List<MonitoringLog>
    ): i_2 {
        val request = i_2(
            monitoringStatus,
            requestId,
            mutableListOf()
        )

        // Each log adds one "time message" line in input order, so time T with "sync failed" gives
        // "T sync failed"; an empty list leaves content empty.
        monitoringEntityList.forEach { item ->
            request.content.add("${item.time} ${item.message}")
        }

        return request
    }

    /**
     * The time string goes through toDateTime and the log text is copied unchanged; toRecords maps
     * every entity through here.
     */
    fun toRecord(monitoringEntity: MonitoringEntity): MonitoringLog {
        return MonitoringLog(
            monitoringEntity.time.toDateTime(),
            monitoringEntity.log
        )
    }
}
