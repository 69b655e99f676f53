/*
 * Abstracts how a track ID is obtained from phone and device details.
 */
package ride.start

interface TrackIdProvider {

    suspend fun getTrackId(
        fullPhoneNumber: String,
        appVersion: String,
        osVersion: String,
        deviceModel: String,
        deviceId: String
    ): String
}
