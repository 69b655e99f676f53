/*
 * Gets a track ID by posting phone and device details, with protocol field "v" fixed at 2, to the
 * start endpoint and reading the first returned item.
 */
package ride.start

class StartRepository(
    private val startApi: StartApi
) : TrackIdProvider {

    override suspend fun getTrackId(
        fullPhoneNumber: String,
        appVersion: String,
        osVersion: String,
        deviceModel: String,
        deviceId: String
    ): String {
        val startResponse = startApi.start(
            bodyParams = hashMapOf(
                "phone" to fullPhoneNumber,
                "appversion" to appVersion,
                "osversion" to osVersion,
                "devicemodel" to deviceModel,
                "device_id" to deviceId,
                "v" to "2"
            )
        )
        // A null or empty items list, or a null ID on the first item, yields an empty string
        // rather than an error.
        return startResponse.items?.firstOrNull()?.trackId.orEmpty()
    }
}
