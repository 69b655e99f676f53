package app.photocheck

import okhttp3.RequestBody as C_2
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoCheckResponse
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoControlUploadImageResponse
import retrofit2.http.FieldMap as d_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.PartMap as r_2
import retrofit2.http.Tag as x_2

/**
 * Both calls are suspend functions, so they must be called from a coroutine.
 */
interface PhotoCheckApi {

    /**
     * Screen parameters are passed as plain string pairs, while the upload call takes its body as
     * a map of C_2 values.
     */
    @e_2
    @o_2("photocontrolscreens")
    suspend fun fetchPhotoControlScreens(
        @d_2 bodyParams: Map<String, String>
    ): PhotoCheckResponse

    // The error-handling options travel with the request as tags
    @l_2
    @o_2("photocontroluploadimage")
    suspend fun uploadPhotoControlImage(
        @r_2 requestBodyMap: Map<String, @JvmSuppressWildcards C_2>,
        @x_2 retryOnError: ActionRequestOptions,
        @x_2 checkConnectionOnError: CheckConnectionOnError
    ): PhotoControlUploadImageResponse

}
