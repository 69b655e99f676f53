/*
 * Turns an image URI into JPEG bytes for upload, wrapped in an RxJava Single. Glide loads the
 * image with caching turned off, scales it to fit within 1920 pixels and returns encoded bytes.
 * The success callback then passes them through compressByteArray, which lowers JPEG quality until
 * the data is under the size cap. Disposing the Single cancels a Glide request that is still in
 * flight.
 */
package com.obsazo.taxi.rides.messenger.support_chat.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import logging.Logger

import java.io.ByteArrayOutputStream

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.schedulers.Schedulers

object ImageResizer {

    private const val LOG_TAG = "ImageResizer"

    /**
     * Passed to override() as both width and height; with centerInside the image is scaled down to
     * fit that square and keeps its ratio, so 4000x3000 becomes 1920x1440, while smaller images
     * are not enlarged.
     */
    private const val TARGET_SIZE = 1920
    private const val KB = 1024
    private const val COMPRESS_QUALITY_STEP = 5
    private const val MINIMUM_COMPRESS_QUALITY = 5
    private const val INITIAL_COMPRESS_QUALITY_VALUE = 100
    /**
     * 2000 * 1024 = 2,048,000 bytes; compressByteArray keeps re-encoding while the output is at or
     * above this size.
     */
    private const val MAX_IMAGE_SIZE = 2000 * KB

    const val MIME_TYPE_JPEG = "image/jpeg"

    /**
     * Emits either the resized, size-capped JPEG bytes or the Glide failure; subscribeOn runs the
     * request setup on the computation scheduler.
     */
    fun getByteArrayFromUriCompressedAndResized(context: Context, uri: Uri): Single<ByteArray> {
        return Single.create { emitter ->
            var settled = false
            val future = Glide.with(context)
                .`as`(ByteArray::class.java)
                .load(uri)
                .listener(object : RequestListener<ByteArray> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<ByteArray>,
                        isFirstResource: Boolean
                    ): Boolean {
                        settled = true
                        // A failure reported without an exception object is not passed on to the
                        // emitter.
                        if (!emitter.isDisposed && e != null) {
                            emitter.onError(e)
                        }
                        // Returning false lets Glide go on to notify its own target, which is the
                        // future returned by submit().
                        return false
                    }

                    override fun onResourceReady(
                        resource: ByteArray,
                        model: Any,
                        target: Target<ByteArray>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        settled = true
                        if (!emitter.isDisposed) {
                            // Compression runs inside the callback before success is emitted, so
                            // subscribers only ever receive the capped bytes.
                            val newResource = compressByteArray(resource)
                            emitter.onSuccess(newResource)
                        }
                        return false
                    }
                })
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .encodeFormat(Bitmap.CompressFormat.JPEG)
                        .centerInside()
                        .override(TARGET_SIZE)
                ).submit()
            // Only a load still running is cancelled: a result is delivered from inside Glide's callback.
            emitter.setCancellable { if (!settled) future.cancel(true) }
        }.subscribeOn(Schedulers.computation())
    }

    // Re-encodes as JPEG with decreasing quality until the data is below MAX_IMAGE_SIZE
    private fun compressByteArray(input: ByteArray): ByteArray {
        var output = input
        var currentQuality = INITIAL_COMPRESS_QUALITY_VALUE
        // Lazy, so an input already under the cap is returned unchanged and is never decoded.
        val bitmap by lazy { BitmapFactory.decodeByteArray(input, 0, input.size) }
        // Quality goes 100, 95, ... down to 5, which is at most 20 passes; if even quality 5
        // leaves the data over the cap, that last encoding is returned anyway.
        while (output.size >= MAX_IMAGE_SIZE && currentQuality >= MINIMUM_COMPRESS_QUALITY) {
            // Each pass encodes the bitmap decoded once from the input, so JPEG losses do not add
            // up from one pass to the next.
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, currentQuality, stream)
            output = stream.toByteArray()

            Logger.tag(LOG_TAG).d("size is ${input.size} when quality $currentQuality")
            currentQuality -= COMPRESS_QUALITY_STEP
        }
        return output
    }
}
