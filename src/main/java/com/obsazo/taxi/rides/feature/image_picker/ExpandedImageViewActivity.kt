/*
 * Shows the image named by the "image_url" intent extra in a 200dp square window centered on the
 * screen. onCreate first inflates the layout, then resizes the window, then loads the URL into the
 * layout's image view with a placeholder drawable.
 */
package com.obsazo.taxi.rides.feature.image_picker

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.common.loadImageWithCallback
import vj.R

class ExpandedImageViewActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.expanded_image_view)

        // System display density turns dp into pixels, so at density 2.0 the window is 400 by 400
        // pixels.
        val density = Resources.getSystem().displayMetrics.density

        // Square window of 200dp, centered on the screen.
        val params = window.attributes
        params.width = (200 * density).toInt()
        params.height = params.width
        params.gravity = Gravity.CENTER
        window.attributes = params

        var imageUrl = intent.getStringExtra("image_url")
        var expandedImageView: ImageView = findViewById(R.id.expanded_image_view)
        expandedImageView.loadImageWithCallback(imageUrl, ke.R.drawable.ic_photo_placeholder, null, true, true, false) { false }
    }

}
