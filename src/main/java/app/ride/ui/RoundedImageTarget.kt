/*
 * Glide target that wraps each loaded bitmap in a RoundedBitmapDrawable before putting it on the
 * ImageView. The drawable is either circular or given a corner radius based on the view's width,
 * and the same padding is set on all four sides.
 */
package app.ride.ui

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

class RoundedImageTarget(
    private val imageView: ImageView,
    private val circular: Boolean,
    private val widthDivisor: Float,
    private val padding: Int
) : BitmapImageViewTarget(imageView) {

    override fun setResource(bitmap: Bitmap?) {
        // A null bitmap leaves the current image and padding untouched.
        if (bitmap == null)
        {
            return
        }

        val drawable: RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
            this.view.resources,
            bitmap
        )
        imageView.setPadding(this.padding, this.padding, this.padding, this.padding)
        drawable.setCircular(this.circular)

        if (!this.circular)
            // The radius is the view's current width divided by widthDivisor, for example 120 / 4
            // = 30; a width of 0 before layout gives square corners.
            drawable.setCornerRadius(imageView.width.toFloat() / this.widthDivisor)

        imageView.setImageDrawable(drawable)
    }
}
