package com.obsazo.taxi.rides.core.ui.avatar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView
import app.imageloader.applyTintForId
import app.imageloader.loadIcon
import kotlin.random.Random
import app.resources.AlertIcon
import app.resources.DefaultAttrs
import app.ui.setOnDebouncedClickListener

@SuppressLint("ViewConstructor")
class AvatarView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = DefaultAttrs.DEFAULT_STYLE_ATTR,
	defStyleRes: Int = 0
) : RoundIconView(context, attrs, defStyleAttr, defStyleRes) {

	private var zoomUrl: String? = null
	private var avatarId: Long? = null
    private var fragmentManager: FragmentManager? = null

	init {
		// The dialog opens only when zoomUrl is non-blank and setZoomAvatar supplied a manager.
		// Otherwise a tap does nothing.
		setOnDebouncedClickListener { v ->
            val zoomUrl: String = zoomUrl
                ?.takeIf { it.isNotBlank() }
                ?: return@setOnDebouncedClickListener
			val fragmentManager = fragmentManager
                ?: return@setOnDebouncedClickListener
            if (!isLoading) {
                AvatarDialogFragment
                    .newInstance(
                        url = zoomUrl,
                        text = text,
                        id = avatarId
                    )
                    .show(fragmentManager, "AvatarDialogFragment")
            }
		}
	}

	/**
	 * @param url URL изображения аватара
	 * @param zoomUrl Без этого параметра не сработает увеличение аватара при нажатии
	 * @param text При неудачной загрузке аватара отображается этот текст
	 * @param id Цвет подложки рассчитывается на основе этого значения.
	 * Если значение равно null или -1, цвет выбирается случайно
	 */
	fun load(
		url: String,
		zoomUrl: String? = null,
		text: String? = null,
		id: Long? = null,
		onReadyCallback: ((Boolean) -> Unit)? = null,
	) {
		// These are stored before loading so that the failure path in refreshIcon and the click
		// listener use the values of this call.
		this.zoomUrl = zoomUrl
		this.text = text
		avatarId = id
	    loadIcon(
            url = url,
            isSuccessful = { result ->
                if (result) {
                    onReadyCallback?.invoke(true)
                    false
                } else {
                    // The fallback is drawn before the caller's callback runs, so the caller sees
                    // it already in place.
                    refreshIcon()
                    onReadyCallback?.invoke(false)
                    true
                }
            }
	    )
    }

	private fun refreshIcon() {
		if (!text.isNullOrBlank()) {
			updateTextDrawable()
		} else {
			setIconResource(AlertIcon.DEFAULT_ICON)
		}
        // -1 is treated like null: a random tint is chosen, and a new one on every failed load.
        applyTintForId(avatarId?.takeIf { it != -1L } ?: Random.nextLong())
	}

	/**
	 * @param fragmentManager Без этого параметра не сработает увеличение аватара при нажатии
	 */
	fun setZoomAvatar(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }
}
