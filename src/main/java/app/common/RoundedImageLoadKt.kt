package app.common

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads imageUrl into imageView with corners rounded by radius dp, resource as placeholder and
 * error image. hasCache keeps the image in the disk cache; isWhiteBack puts a white background
 * behind it; isOnlyOnce skips the load when the view already shows that url; isCenterCrop crops to
 * the view, otherwise the image is fitted inside it. onLoaded gets whether the load succeeded.
 */
fun loadRoundedImage(
    imageView: ImageView,
    imageUrl: String?,
    resource: Int,
    hasCache: Boolean,
    radius: Float,
    isWhiteBack: Boolean,
    isOnlyOnce: Boolean,
    isCenterCrop: Boolean,
    onLoaded: ((Boolean) -> Unit)?
) {
    if (isOnlyOnce && imageUrl != null && imageView.tag == imageUrl) return
    imageView.tag = imageUrl
    if (isWhiteBack) imageView.setBackgroundColor(Color.WHITE)
    val radiusPx = (radius * imageView.resources.displayMetrics.density).toInt().coerceAtLeast(1)
    Glide.with(imageView)
        .load(imageUrl)
        .placeholder(resource)
        .error(resource)
        .diskCacheStrategy(if (hasCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        .transform(if (isCenterCrop) CenterCrop() else FitCenter(), RoundedCorners(radiusPx))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onLoaded?.invoke(false)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onLoaded?.invoke(true)
                return false
            }
        })
        .into(imageView)
}
