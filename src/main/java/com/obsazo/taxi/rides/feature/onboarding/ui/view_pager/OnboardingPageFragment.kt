/*
 * Shows one onboarding page built from an OnboardingPageParams value stored in the fragment
 * arguments. newInstance puts the params into the arguments bundle, and the lazy params property
 * reads them back the first time it is used in onViewCreated, where the two text views are filled.
 * loadImage runs on every resume: a resource image is shown at once, a URL is loaded through Glide
 * and its listener switches to the item image or the default image, and any other img shows the
 * default. Each switch hides the progress indicator, shows one of the two image views and hides
 * the other, then anchors the footer below the visible one.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.view_pager

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import app.common.setVisibleOrGone
import onboarding.OnboardingLayouts
import onboardingbinding.OnboardingInfoBinding
import onboarding3.OnboardingImageResource
import onboarding3.OnboardingImageUrl
import onboarding4.OnboardingPageParams

internal class OnboardingPageFragment : BaseFragment(), BaseListener {

    override val layoutRes: Int = OnboardingLayouts.onboardingInfo

    private val binding by ViewBindingDelegate<OnboardingInfoBinding>(this, OnboardingInfoBinding::class)

    /**
     * Resolved on first access. A missing key throws IllegalArgumentException and a value of
     * another type throws ClassCastException, while newInstance always stores an
     * OnboardingPageParams under ARG_PARAMS.
     */
    private val params by lazy {
        val argument = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_PARAMS\""
            )
        argument as? OnboardingPageParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_PARAMS\" to ${OnboardingPageParams::class.java}"
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.subtitleView.setText(params.title)
        binding.titleView.setText(params.text)
        binding.titleView.gravity = params.textGravity
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just once. FragmentStateAdapter keeps off-screen pages at
        // STARTED, so the image is set or requested again each time this page becomes the current
        // one.
        loadImage()
    }

    private fun loadImage() {
        when (val image = params.img) {
            is OnboardingImageResource -> {
                binding.onboardingItemImage.setImageResource(image.id)
                showItemImage()
            }
            is OnboardingImageUrl -> {
                Glide.with(this)
                    .load(image.url)
                    .listener(object : RequestListener<Drawable> {
                        // Returning true tells Glide the failure is handled, so it does not apply
                        // an error drawable to the target after the default image is shown.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean = showDefaultImage()

                        // Returning false lets Glide go on to set the loaded drawable into
                        // onboardingItemImage.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean = showItemImage()
                    })
                    .into(binding.onboardingItemImage)
            }
            else -> {
                showDefaultImage()
            }
        }
    }

    private fun showItemImage(): Boolean {
        binding.onboardingImgPb.setVisibleOrGone(false)
        binding.onboardingDefaultImage.setVisibleOrGone(false)
        binding.onboardingItemImage.setVisibleOrGone(true)

        // The footer's top follows whichever image is visible, because the other image view is
        // GONE.
        binding.onboardingContainer.connectImageViews(binding.footerLayout.id, binding.onboardingItemImage.id)
        return false
    }

    private fun showDefaultImage(): Boolean {
        binding.onboardingImgPb.setVisibleOrGone(false)
        binding.onboardingDefaultImage.setVisibleOrGone(true)
        binding.onboardingItemImage.setVisibleOrGone(false)

        binding.onboardingContainer.connectImageViews(binding.footerLayout.id, binding.onboardingDefaultImage.id)
        return true
    }

    // Anchors the top of the view with fromViewId to the bottom of the view with toViewId.
    private fun ConstraintLayout.connectImageViews(
        fromViewId: Int,
        toViewId: Int
    ) {
        ConstraintSet().apply {
            // Cloning copies the layout's current constraints, so applyTo changes only this one
            // connection and leaves the rest of the layout as it was.
            clone(this@connectImageViews)
            connect(
                fromViewId,
                ConstraintSet.TOP,
                toViewId,
                ConstraintSet.BOTTOM
            )
        }.applyTo(this)
    }

    companion object {
        private const val ARG_PARAMS = "ARG_PARAMS"

        fun newInstance(params: OnboardingPageParams): OnboardingPageFragment =
            OnboardingPageFragment().apply {
                // bundleOf accepts params only if it is a type a Bundle can hold, such as
                // Parcelable or Serializable, and throws IllegalArgumentException otherwise.
                arguments = bundleOf(ARG_PARAMS to params)
            }
    }
}
