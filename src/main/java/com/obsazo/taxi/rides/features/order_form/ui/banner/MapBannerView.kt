/*
 * An image view that scales down to 90% on touch down and back to full size on up or cancel, each
 * over 150 ms. Click handling is still left to the base class.
 */
package com.obsazo.taxi.rides.features.order_form.ui.banner

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

class MapBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Looks up the vibrator once, on first use. On Android 12 (S) and newer it takes the
     * VibratorManager default, and on older versions VIBRATOR_SERVICE. It is null if the service
     * is missing.
     */
    private val vibrator by lazy(LazyThreadSafetyMode.NONE) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
            vibratorManager?.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }


    private fun animatePress() {
        // The scale is reset before animating, so each press starts from full size even if a
        // release animation is still running.
        scaleX = 1f
        scaleY = 1f
        this.animate().setDuration(150).scaleX(0.9f).scaleY(0.9f)
    }

    private fun animateRelease() {
        scaleX = 0.9f
        scaleY = 0.9f
        this.animate().setDuration(150).scaleX(1f).scaleY(1f)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animatePress()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animateRelease()
            }
        }

        // Returning the base result keeps the standard click behaviour, because the animation does
        // not consume the event.
        return super.onTouchEvent(event)
    }

    private companion object
}
