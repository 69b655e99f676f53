package app.photocheck

import okhttp3.RequestBody
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoCheckResponse
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoControlUploadImageResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Tag

/**
 * Both calls are suspend functions, so they must be called from a coroutine.
 */
interface PhotoCheckApi {

    /**
     * Screen parameters are passed as plain string pairs, while the upload call takes its body as
     * a map of RequestBody values.
     */
    @FormUrlEncoded
    @POST("photocontrolscreens")
    suspend fun fetchPhotoControlScreens(
        @FieldMap bodyParams: Map<String, String>
    ): PhotoCheckResponse

    // The error-handling options travel with the request as tags
    @Multipart
    @POST("photocontroluploadimage")
    suspend fun uploadPhotoControlImage(
        @PartMap requestBodyMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Tag retryOnError: ActionRequestOptions,
        @Tag checkConnectionOnError: CheckConnectionOnError
    ): PhotoControlUploadImageResponse

}
