// Stand-in for the Galvenor push and in-app SDK (cloud.galvenor), which no registry serves: only the
// members the app uses.
package cloud.galvenor.mobile_sdk.monitoring.data.room.entities

/** A stored log line of the SDK's monitoring: id, time and message. */
data class MonitoringEntity(val id: Long, val time: String, val log: String)
