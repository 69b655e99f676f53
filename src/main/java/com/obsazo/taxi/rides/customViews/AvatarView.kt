/*
 * Shows a rounded avatar filling the view, with an optional small icon pinned to its top-end
 * corner, and forwards avatar taps through the injected MessageNotifier. setAvatar stores a small
 * and a big URL and loads the small one. The load callback's result decides whether a later tap is
 * forwarded. onMeasure resizes the icon to a fixed fraction of the offered width on every pass.
 * Injection runs in the first init block, before the second one installs the click listener that
 * uses messageNotifier.
 */
package com.obsazo.taxi.rides.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.obsazo.taxi.rides.R
import app.component.AppComponentHolder
import app.common.loadImage
import app.common.loadRoundedImage
import app.common.setDebouncedClickListener
import javax.inject.Inject
import kotlin.math.roundToInt
import notifier.MessageNotifier

class AvatarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  companion object {
    /**
     * Fraction of the width used for both sides of the icon; for example, a width of 200 gives 200
     * * 0.32 = 64, so the icon is 64x64.
     */
    private const val ICON_SIZE = 32F / 100F
  }

  @Inject
  lateinit var messageNotifier: MessageNotifier

  init {
    AppComponentHolder.instance.appComponent
      .injectAvatarView(this)
  }

  private val avatarImage = ImageView(context)
  private val iconImage = ImageView(context)

  private var avatarUrl: String? = null
  private var bigAvatarUrl: String? = null
  /**
   * Takes the value passed to the load callback in setAvatar; a tap is forwarded only while it is
   * true.
   */
  private var bigImageLoaded = false


  init {
    with(avatarImage) {
      scaleType = ImageView.ScaleType.FIT_CENTER
      setImageResource(R.drawable.anon_profile)

    }

    with(iconImage) {
      visibility = View.GONE
    }

    addView(avatarImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    addView(iconImage)

    // A tap is dropped unless both URLs are non-blank and the last load reported true; that check
    // is what makes the !! below hold.
    setDebouncedClickListener {
      if (!avatarUrl.isNullOrBlank()
        && !bigAvatarUrl.isNullOrBlank()
        && bigImageLoaded
      ) {
        messageNotifier.send(
          MessageNotifier.ClientMessage.AvatarTapEvent(
            bigAvatarUrl!!,
            avatarUrl
          )
        )
      }
    }
  }

  private fun setIconSize(parentWidth: Int) {
    val size = parentWidth * ICON_SIZE
    // New FrameLayout params are set on each measure pass so the icon follows the current width.
    iconImage.layoutParams = LayoutParams(size.roundToInt(), size.roundToInt()).apply {
      gravity = Gravity.TOP or Gravity.END
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    // The size comes from the width spec, which is the width offered by the parent rather than
    // this view's measured width.
    setIconSize(parentWidth = MeasureSpec.getSize(widthMeasureSpec))
  }

  fun setAvatar(url: String?, bigUrl: String? = null) {
    avatarUrl = url
    bigAvatarUrl = bigUrl
    // Each call replaces both URLs, so omitting bigUrl turns tap events off until the next call.
    avatarImage.loadRoundedImage(url, R.drawable.anon_profile, onReadyCallback = {
      bigImageLoaded = it
      false
    })
  }

  fun setIcon(iconUrl: String?) {
    // A null or blank URL hides the icon, but loadImage is still called with it.
    iconImage.visibility = if (!iconUrl.isNullOrBlank()) View.VISIBLE else View.GONE
    iconImage.loadImage(iconUrl)
  }

}
