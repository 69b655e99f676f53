/*
 * Wraps the photo-check API for avatar work: one call fetches the photo-control screens with
 * version 2, the other uploads a photo and its type. The upload turns form fields and the photo
 * into multipart parts through the mapper, then casts them to OkHttp request bodies for the API. A
 * null type is sent as an empty string.
 */
package app.avatar

import app.multipart.MultipartMapper
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import app.photocheck.PhotoCheckApi
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoCheckResponse
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoControlUploadImageResponse

class AvatarRepository(
    private val api: PhotoCheckApi,
    private val requestBodyBuilder: MultipartMapper
) {
    suspend fun fetchVersion(): PhotoCheckResponse {
        val params = mapOf("v" to "2")
        return api.fetchPhotoControlScreens(params)
    }

    suspend fun uploadAvatar(
        photo: ByteArray?,
        type: Int?
    ): PhotoControlUploadImageResponse {
        val params = linkedMapOf<String, String?>("v" to "2", "type" to type?.toString().orEmpty())
        val files = linkedMapOf<String, ByteArray?>("photo" to photo)
        val body = requestBodyBuilder.buildParts(params, files, true)
        return api.uploadPhotoControlImage(
            body as Map<String, okhttp3.RequestBody>,
            ActionRequestOptions(2),
            CheckConnectionOnError(true)
        )
    }
}
