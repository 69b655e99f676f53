/*
 * Wraps a single Glide bitmap request. The builder collects the path, the animate flag and the
 * listener, then stores the application context so the loader keeps no reference to an Activity.
 * load() starts the request into one target held by the loader, and cancel() clears that same
 * target. Results reach the listener only through that target.
 */
package app.camera.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads one image (a URL or a local/content path) as a bitmap with Glide and hands it to the
 * listener on the main thread. Built with [Builder]; nothing loads until [load] is called.
 */
class ImageLoader private constructor(
    private val context: Context,
    private val path: String?,
    private val animate: Boolean,
    private val listener: ImageListener?
) {

    /**
     * onBitmapFailed has an empty default, so listeners that only care about success need not
     * override it.
     */
    interface ImageListener {
        fun onBitmapLoaded(loadedBitmap: Bitmap)
        fun onBitmapFailed() {}
    }

    /**
     * A single target is shared by load and cancel, so cancel stops whichever request the last
     * load started.
     */
    private val target = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            listener?.onBitmapLoaded(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            listener?.onBitmapFailed()
        }

        // Nothing is kept here, so there is nothing to drop when Glide clears the target.
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    fun load() {
        // A null path is passed to Glide unchanged.
        val request = Glide.with(context).asBitmap().load(path)
        (if (animate) request else request.dontAnimate()).into(target)
    }

    /**
     * The request was started with the application context, so it is not bound to any screen's
     * lifecycle; callers stop it through this call.
     */
    fun cancel() {
        Glide.with(context).clear(target)
    }

    class Builder(private val context: Context) {
        private var path: String? = null
        private var animate: Boolean = true
        private var listener: ImageListener? = null

        fun setPath(path: String?) = apply { this.path = path }
        fun setAnimate(animate: Boolean) = apply { this.animate = animate }
        fun setListener(listener: ImageListener?) = apply { this.listener = listener }

        /**
         * Stores the application context, not the one given to the builder.
         */
        fun build(): ImageLoader = ImageLoader(context.applicationContext, path, animate, listener)
    }
}
