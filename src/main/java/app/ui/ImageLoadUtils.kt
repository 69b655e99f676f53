package app.ui

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * Загружает изображение по [url] как Bitmap.
 *
 * - [diskCache] выбирает стратегию дискового кэша;
 * - [useMemoryCache] = `false` отключает кэш в памяти;
 * - [circleCrop] включает трансформацию [CircleCrop] вместо трансформации по умолчанию.
 *
 * При ошибке показывает [fallbackDrawable] или [fallbackRes] и, если задан [tintRes], окрашивает
 * изображение. [onResult] получает признак успеха; его результат возвращается из слушателя.
 */
fun ImageView.loadImage(
    url: String?,
    diskCache: Boolean = true,
    useMemoryCache: Boolean = true,
    circleCrop: Boolean = false,
    fallbackDrawable: Drawable? = null,
    @DrawableRes fallbackRes: Int? = null,
    @ColorRes tintRes: Int? = null,
    onResult: ((isSuccess: Boolean) -> Boolean)? = null
) {
    val imageSource = this

    val options = RequestOptions()
        .transform(if (circleCrop) CircleCrop() else com.bumptech.glide.load.resource.UnitTransformation.get())
        .diskCacheStrategy(
            if (diskCache) {
                com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE
            } else {
                com.bumptech.glide.load.engine.DiskCacheStrategy.NONE
            }
        )
        .skipMemoryCache(!useMemoryCache)

    Glide.with(imageSource)
        .asBitmap()
        .load(url)
        .apply(options)
        .listener(
            object : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // fallbackDrawable wins over fallbackRes. With neither set, the view keeps its
                    // current image.
                    when {
                        fallbackDrawable != null -> imageSource.setImageDrawable(fallbackDrawable)
                        fallbackRes != null -> imageSource.setImageResource(fallbackRes)
                    }

                    // Tint is applied only on failure.
                    if (tintRes != null) {
                        imageSource.imageTintList = ColorStateList.valueOf(
                            imageSource.context.getColorCompat(tintRes)
                        )
                    }

                    // Returning true tells Glide the failure was handled, so it does not update
                    // the target itself. This is the default when onResult is null.
                    return onResult?.let { it(false) } ?: true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Bitmap>,
                    dataSource: com.bumptech.glide.load.DataSource,
                    isFirstResource: Boolean,
                ): Boolean = onResult?.let { it(true) } ?: false
            }
        )
        .into(imageSource)
}

/** Loading for callers that pass the view as an argument and may give the size to load at. */
object ImageLoadUtils {
    fun loadImage(imageView: ImageView, imageUrl: String?, width: Int? = null, height: Int? = null) {
        val request = Glide.with(imageView).load(imageUrl)
        if (width != null && height != null) request.override(width, height).into(imageView) else request.into(imageView)
    }
}
