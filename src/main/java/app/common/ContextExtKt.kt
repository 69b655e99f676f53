/*
 * Context extensions gather theme and resource lookups, permission checks, clipboard and toast
 * helpers, Glide image loading, and plain dialog-free UI utilities. The image helpers differ in
 * how they deliver results: loadImage hands a drawable to a callback asynchronously.
 * createMarkerSource wraps a blocking Glide load in an RxJava Single and draws the loaded avatar
 * onto a pin bitmap. Permission checks go through the nullable-receiver hasPermission, which
 * treats a null context as not granted.
 */
package app.common

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import app.device.EmulatorChecker
import app.result.StringRes
import app.ui.ThemeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import app.di2.ComponentHolder as CoreApplication
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

fun Context.getThemeColor(@AttrRes attributeId: Int) = ThemeUtils.getColorCompat(this, attributeId)

fun Context.getThemeDrawable(@AttrRes attributeId: Int) = ThemeUtils.getDrawableCompat(this, attributeId)

fun Context.hasLocationPermission(): Boolean {
    val contextPermission = Manifest.permission.ACCESS_FINE_LOCATION
    // Both fine and coarse location must be granted; either one missing gives false.
    return this.hasPermission(contextPermission) && this.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
}

fun Context.getDimensionPixelSize2(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

fun Context.getCoreLabel(): String {
    // The cast requires the application class to be ComponentHolder; the config flag picks which
    // of two label strings is returned.
    val enabledCores = (applicationContext as CoreApplication).appComponent.getEventLogger().getConfig().isHuaweiPriority
    val labelStringId = if (enabledCores) StringRes.coreLabelEnabled else StringRes.coreLabelDisabled
    return getString(labelStringId)
}

fun Context.copyToClipboard(
    textToCopy: String,
    showToast: Boolean = true,
    label: String = "DEFAULT_CLIPBOARD_LABEL"
) {
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val primaryClip = ClipData.newPlainText(label, textToCopy)
    clipboardManager.setPrimaryClip(primaryClip)
    // A toast appears only when requested and EmulatorChecker.belowApi33 is true; the clip is set
    // either way.
    if (showToast && EmulatorChecker.belowApi33) {
        // The "{text}" placeholder in the localized string is replaced by the copied text.
        showToast(getString(StringRes.copiedToast).replace(oldValue = "{text}", textToCopy))
    }
}

fun Context.canDrawOverlays() = Settings.canDrawOverlays(this)

fun Context.loadImage(
    url: String,
    useDiskCache: Boolean = true,
    useMemCache: Boolean = true,
    circleCrop: Boolean = true,
    placeholder: Drawable? = null,
    callback: (Drawable?) -> Unit
) {
    // With circleCrop false the no-op UnitTransformation is used, so only fitCenter shapes the
    // image; useMemCache false maps to skipMemoryCache(true).
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .apply(
            RequestOptions()
                .transform(if (circleCrop) CircleCrop() else UnitTransformation.get())
                .fitCenter()
                .diskCacheStrategy(if (useDiskCache) com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE else com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(!useMemCache)
        )
        .into(object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
            // Clearing does not notify the callback, so the caller gets exactly one call per
            // successful or failed load.
            override fun onLoadCleared(drawable: Drawable?) = Unit

            override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                callback(resource)
            }

            // On failure the callback gets whatever drawable Glide supplies for the error, which
            // may be null.
            override fun onLoadFailed(drawable: Drawable?) {
                callback(drawable)
            }
        })
}

fun Context?.hasPermission(
    permission: String
): Boolean {
    // A null context cannot hold permissions, so it counts as denied.
    if (this == null) return false

    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun Context.showToast(@androidx.annotation.StringRes resId: Int, isLong: Boolean = false) {
    showToast(getString(resId), isLong)
}

fun Context.showToast(message: CharSequence, isLong: Boolean = false) {
    Toast.makeText(this, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
}

fun Context.createMarkerSource(url: String?, pinDrawable: Drawable): Single<Drawable> {
    // Builds a marker by drawing a circle-cropped image from url onto a copy of the pin bitmap;
    // any failure inside the try emits the bare pin as a success instead of an error.
    return Single.create { emitter: SingleEmitter<Drawable> ->
        val background: Bitmap = pinDrawable.toBitmap()
        // Sizes are in pixels: at density 2 the border is 4 px and the avatar is 80 - 8 = 72 px
        // square.
        val outerBorder = 2 * resources.displayMetrics.density
        val size = 40 * resources.displayMetrics.density - 2 * outerBorder
        // Centers the avatar horizontally: a 100 px wide pin with a 72 px avatar gives a left
        // offset of 14 px, and the top offset equals the border.
        val leftOffset = (background.width - size) / 2f
        val topOffset = outerBorder
        var futureTarget: com.bumptech.glide.request.FutureTarget<Bitmap>? = null

        try {
            // submit().get() blocks until the bitmap is ready, and Glide rejects get() on the main
            // thread, so the Single must be subscribed on a background scheduler; otherwise the
            // bare pin is emitted.
            Glide.with(this)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().circleCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                .submit((size).toInt(), (size).toInt()).also { futureTarget = it }
                .get().apply {
                    // The pin bitmap is copied as mutable so Canvas can draw on it; a null config
                    // falls back to ARGB_8888.
                    val mutableBitmap = background.copy(config ?: Bitmap.Config.ARGB_8888, true)
                    Canvas(mutableBitmap).drawBitmap(this, leftOffset, topOffset, null)
                    emitter.onSuccess(mutableBitmap.toDrawable(resources))
                }
        } catch (throwable: Exception) {
            emitter.onSuccess(background.toDrawable(resources))
        } finally {
            // The target is cleared only after the avatar has been drawn into the copy, and also
            // runs after a failure.
            futureTarget?.let { Glide.with(this).clear(it) }
        }
    }
}
