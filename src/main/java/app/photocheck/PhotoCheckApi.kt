package app.photocheck

import Aj.C_2
import app.network.model.ActionRequestOptions
import app.network.model.CheckConnectionOnError
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoCheckResponse
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoControlUploadImageResponse
import ok.d_2
import ok.e_2
import ok.l_2
import ok.o_2
import ok.r_2
import ok.x_2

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
        @r_2 requestBodyMap: Map<String, C_2>,
        @x_2 retryOnError: ActionRequestOptions,
        @x_2 checkConnectionOnError: CheckConnectionOnError
    ): PhotoControlUploadImageResponse

}
