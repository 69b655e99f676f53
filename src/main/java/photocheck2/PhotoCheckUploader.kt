/*
 * Supplies the content for a photo check screen and uploads photos to the avatar repository.
 * buildScreenState builds fixed screen parameters from string resources. fetchPhotoCheck and both
 * upload methods run repository calls inside RequestExecutor and map the results with
 * PhotoCheckMapper. Before upload, images are encoded to JPEG bytes through Glide, using shared
 * options that bypass both the memory cache and the disk cache.
 */
package photocheck2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.R
import app.avatar.AvatarRepository
import app.coroutines.RequestExecutor
import features.FeatureToggler
import app.ride.api.ResourceProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import infopanel.model.ActionKind
import infopanel.model.Button2
import infopanel.model.DeeplinkButton
import infopanel.model.Photo
import infopanel.model.ScreenParams
import photocheck.PhotoCheckMapper
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PhotoCheckUploader(
    private val resourceManager: ResourceProvider,
    private val context: Context,
    private val networkCallExecutor: RequestExecutor,
    private val repository: AvatarRepository,
    private val featureToggler: FeatureToggler
) {

    // Shared Glide options for JPEG encoding, built on first use
    private val GLIDE_OPTIONS: RequestOptions by lazy {
        // Callers clone these before adding transformations, so centerInside and override never
        // build up on the shared instance.
        RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .encodeFormat(Bitmap.CompressFormat.JPEG)
    }

    /**
     * The content is fixed. The photo URL comes from resources, the button uses the REPEAT action
     * with 0, and the skip text and deeplink fields are empty strings.
     */
    fun buildScreenState(): ScreenParams =
        ScreenParams(
            photos = listOf(Photo(resourceManager.getString(R.string.slink_photocheck_url), "")),
            title = resourceManager.getString(R.string.photocheck_title),
            bulletList = emptyList(),
            skipButtonText = "",
            button = Button2(resourceManager.getString(R.string.take_photo), ActionKind.REPEAT, 0),
            text = resourceManager.getString(R.string.photocheck_condition),
            deeplinkButton = DeeplinkButton("", "", "")
        )
    suspend fun fetchPhotoCheck() =
        networkCallExecutor.execute {
            // The fetched version is mapped straight into screen models, and the executor wraps
            // the call.
            PhotoCheckMapper.toScreens(repository.fetchVersion())
        }

    fun isFeatureEnabled(): Boolean =
        featureToggler.isEnabled()

    /**
     * The bitmap is encoded inside the executor block, before uploadAvatar receives the bytes and
     * the non-null number.
     */
    suspend fun uploadBitmap(bitmap: Bitmap, number: Int) =
        networkCallExecutor.execute {
            PhotoCheckMapper.toUploadResult(
                repository.uploadAvatar(
                    compressBitmap(bitmap),
                    number
                )
            )
        }

    /**
     * The number may be null here and is passed to uploadAvatar unchanged.
     */
    suspend fun uploadUri(uri: Uri, number: Int?) =
        networkCallExecutor.execute {
            PhotoCheckMapper.toUploadResult(
                repository.uploadAvatar(compressUri(uri), number)
            )
        }

    /**
     * submit().get() blocks the calling thread until Glide has finished encoding, and any load
     * failure surfaces as an exception from get().
     */
    private fun compressBitmap(bitmap: Bitmap): ByteArray =
        Glide
            .with(context)
            .`as`(ByteArray::class.java)
            .load(bitmap)
            .apply(GLIDE_OPTIONS.clone().centerInside())
            .submit()
            .get()

    /**
     * Unlike compressBitmap, also applies override(1600), on a copy of the shared options.
     */
    private fun compressUri(uri: Uri): ByteArray =
        Glide
            .with(context)
            .`as`(ByteArray::class.java)
            .load(uri)
            .apply((GLIDE_OPTIONS.clone().override(1600) as RequestOptions).centerInside())
            .submit()
            .get()
}
