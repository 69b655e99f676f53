/*
 * Shows one image full-screen in a dialog. newInstance stores the full image URL and an optional
 * thumbnail URL in the arguments bundle. onViewCreated reads both back and has Glide load the full
 * image into the bound image view, with the thumbnail as a secondary request.
 */
package com.obsazo.taxi.rides.ui.imageViewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.databinding.ImageViewerDialogFragmentBinding
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment

class ImageViewerDialogFragment : AbstractionDialogFragment() {

    private val binding: ImageViewerDialogFragmentBinding by ViewBindingDelegate(this, ImageViewerDialogFragmentBinding::class)

    override fun releaseResources() {}

    override fun initialize() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the full-screen theme applies to it;
        // setting the style after the dialog exists would not restyle it.
        setStyle(STYLE_NORMAL, R.style.Theme_App_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.coordinator_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These keys must match the ones written in newInstance; if the key is absent or arguments
        // is null, the value is null.
        val imageUrl = arguments?.getString("IMAGE_URL")
        val thumbnailUrl = arguments?.getString("THUMBNAIL_URL")

        // Glide shows the lighter thumbnail request while the full image loads, and binds both
        // requests to this fragment's lifecycle.
        Glide.with(this)
            .load(imageUrl)
            .thumbnail(Glide.with(this).load(thumbnailUrl))
            .into(binding.imageView)
    }

    companion object {
        fun newInstance(imageUrl: String, thumbnailUrl: String?): ImageViewerDialogFragment {
            return ImageViewerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("IMAGE_URL", imageUrl)
                    putString("THUMBNAIL_URL", thumbnailUrl)
                }
            }
        }
    }
}
