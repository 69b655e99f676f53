/*
 * Extension functions that load an icon bitmap into a RoundIconView through Glide and tint the
 * view with color resources. loadIcon turns its flags into request options and shows the loading
 * state while the request runs. If loading fails, it falls back to a drawable, a resource id or
 * initial letters. Both tint functions pick a background/icon color pair, either from a numeric id
 * or from fixed defaults, and set it through the private applyTint.
 */
package app.imageloader

import app.resources.ColorIds

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView

import kotlin.math.abs

/**
 * Eight pairs, where entry i pairs background color i with icon color i.
 */
private val colorPairs = arrayOf(
    ColorIds.paletteBackground1 to ColorIds.paletteIcon1,
    ColorIds.paletteBackground2 to ColorIds.paletteIcon2,
    ColorIds.paletteBackground3 to ColorIds.paletteIcon3,
    ColorIds.paletteBackground4 to ColorIds.paletteIcon4,
    ColorIds.paletteBackground5 to ColorIds.paletteIcon5,
    ColorIds.paletteBackground6 to ColorIds.paletteIcon6,
    ColorIds.paletteBackground7 to ColorIds.paletteIcon7,
    ColorIds.paletteBackground8 to ColorIds.paletteIcon8
)

private fun selectColorsForId(id: Long): Pair<Int, Int> {
    // abs keeps the remainder non-negative for negative ids, so id -11 gives 11 % 8 = 3, which is
    // the fourth pair. The same id always gets the same colors.
    val index = (abs(id) % colorPairs.size).toInt()
    return colorPairs[index]
}

fun RoundIconView.loadIcon(
    url: String?,
    cacheAll: Boolean = true,
    skipMemoryCache: Boolean = true,
    circleCrop: Boolean = true,
    displayLoading: Boolean = true,
    resourceDrawable: Drawable? = null,
    resourceId: Int? = null,
    initialLetters: String? = null,
    isSuccessful: ((success: Boolean) -> Boolean)? = null
) {
    // Only set when displayLoading is true, but both listener callbacks clear it on every outcome.
    if (displayLoading) {
        isLoading = true
    }

    val requestOptions = RequestOptions().apply {
        // When circleCrop is false, UnitTransformation leaves the bitmap unchanged.
        val transformation: com.bumptech.glide.load.Transformation<Bitmap> = if (circleCrop) CircleCrop() else com.bumptech.glide.load.resource.UnitTransformation.get()

        // RESOURCE writes the decoded, transformed bitmap to the disk cache. NONE skips the disk
        // cache entirely.
        val strategy = when (cacheAll) {
            true -> com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE
            else -> com.bumptech.glide.load.engine.DiskCacheStrategy.NONE
        }
        transform(transformation)
        diskCacheStrategy(strategy)
        skipMemoryCache(skipMemoryCache)
    }

    Glide.with(this)
        .asBitmap()
        .load(url)
        .apply(requestOptions)
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                this@loadIcon.isLoading = false

                // Only the first non-null fallback is applied. If all three are null, the view
                // keeps whatever it had.
                when {
                    resourceDrawable != null -> this@loadIcon.setIconDrawable(resourceDrawable)
                    resourceId != null -> this@loadIcon.setIconResource(resourceId)
                    initialLetters != null -> this@loadIcon.text = initialLetters
                }

                // Returning true tells Glide the failure is handled, so it applies no error
                // drawable to the target. This is the default when no callback is given; otherwise
                // the callback's result decides.
                return isSuccessful?.invoke(false) ?: true
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: com.bumptech.glide.request.target.Target<Bitmap>,
                dataSource: com.bumptech.glide.load.DataSource,
                isFirstResource: Boolean
            ): Boolean {
                this@loadIcon.isLoading = false
                // Returning false lets Glide set the bitmap on the view. A callback returning true
                // would keep the bitmap off the view.
                return isSuccessful?.invoke(true) ?: false
            }
        }).into(this)
}

fun RoundIconView.applyTintForId(id: Long) {
    val (bgTint, iconTint) = selectColorsForId(id)
    applyTint(bgTint, iconTint)
}

fun RoundIconView.applyDefaultTint() {
    val bgTint = ColorIds.defaultBackground
    val iconTint = ColorIds.defaultIcon
    applyTint(bgTint, iconTint)
}

private fun RoundIconView.applyTint(@ColorRes bgTint: Int, @ColorRes iconTint: Int) {
    // Both arguments are color resource ids, resolved to state lists against the view's context.
    backgroundTintList = ContextCompat.getColorStateList(context, bgTint)
    setIconTintList(ContextCompat.getColorStateList(context, iconTint))
}
