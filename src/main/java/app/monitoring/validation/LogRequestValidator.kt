/*
 * Decides whether a monitoring log request or a stored monitoring entity carries usable data. A
 * log request passes only when requestId, deviceId, from and to are all non-blank and neither date
 * parses to the placeholder. An entity passes when its time does not parse to that placeholder.
 */
package app.monitoring.validation

import dates.DateParser
import cloud.galvenor.mobile_sdk.monitoring.data.room.entities.MonitoringEntity
import monitoring.LogRequest
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

// Placeholder date that marks an unset value
private const val nullDate = "1970-01-01T00:00:00"
/**
 * This pattern matches the shape of nullDate and is used only to parse it.
 */
private const val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"

class LogRequestValidator() {

    private fun hasDeviceId(logRequest: LogRequest): Boolean =
        logRequest.deviceId.isNullOrBlank().not()

    private fun hasValidFrom(logRequest: LogRequest): Boolean {
        // The placeholder is rebuilt on each call and fixed at UTC, so DateParser's result is
        // compared against a zoned value.
        val nullValueDate = LocalDateTime.parse(
            nullDate,
            DateTimeFormatter.ofPattern(dateFormat)
        ).atZone(ZoneOffset.UTC)

        // The && stops before parsing when from is null or blank, so DateParser only sees a
        // non-blank value here.
        return logRequest.from.isNullOrBlank().not() &&
                DateParser.parse(logRequest.from) != nullValueDate
    }

    private fun hasRequestId(logRequest: LogRequest) =
        logRequest.requestId.isNullOrBlank().not()

    private fun hasValidTo(logRequest: LogRequest): Boolean {
        val nullValueDate = LocalDateTime.parse(
            nullDate,
            DateTimeFormatter.ofPattern(dateFormat)
        ).atZone(ZoneOffset.UTC)

        return logRequest.to.isNullOrBlank().not() &&
                DateParser.parse(logRequest.to) != nullValueDate
    }

    /**
     * Checks run left to right and stop at the first failure, so no date is parsed until both ids
     * are present.
     */
    fun isLogRequestValid(logRequest: LogRequest): Boolean =
        hasRequestId(logRequest) && hasDeviceId(logRequest) && hasValidFrom(logRequest) && hasValidTo(logRequest)

    fun hasValidDate(monitoringEntity: MonitoringEntity): Boolean {

        val nullValueDate = LocalDateTime.parse(
            nullDate,
            DateTimeFormatter.ofPattern(dateFormat)
        ).atZone(ZoneOffset.UTC)

        // The time goes straight to DateParser.parseDate, and the result is compared with the same
        // UTC placeholder.
        return DateParser.parseDate(monitoringEntity.time) != nullValueDate
    }

}
