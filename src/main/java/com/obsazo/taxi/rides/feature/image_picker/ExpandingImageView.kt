/*
 * An image view that opens its stored URL in ExpandedImageViewActivity when tapped. onSizeChanged
 * keeps the view's size, and onTouchEvent tracks a press from down to up. The activity starts only
 * if the release lands inside that size and a URL is set.
 */
package com.obsazo.taxi.rides.feature.image_picker

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class ExpandingImageView : AppCompatImageView {

    private var width = 0
    private var height = 0
    private var imageUrl: String? = null
    private var pressed = false

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    fun setImageUrl(url: String?) {
        imageUrl = url
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = true
            }

            MotionEvent.ACTION_CANCEL -> {
                pressed = false
            }

            MotionEvent.ACTION_UP -> {
                // Touch coordinates are relative to the view, so a release at x = -5 or x = width
                // + 1 opens nothing, because the finger left the view. A null or empty URL also
                // blocks the launch.
                if (pressed && event.x <= width && event.x >= 0 && event.y <= height
                    && event.y >= 0 && !TextUtils.isEmpty(imageUrl)) {
                    // Open the image in ExpandedImageViewActivity.
                    val intent = Intent().apply {
                        setClass(context, ExpandedImageViewActivity::class.java)
                        putExtra("image_url", imageUrl)
                    }
                    context.startActivity(intent)
                }
                pressed = false
            }
        }

        // Returning true for every event keeps later events, including ACTION_UP, coming after
        // ACTION_DOWN.
        return true
    }

}
