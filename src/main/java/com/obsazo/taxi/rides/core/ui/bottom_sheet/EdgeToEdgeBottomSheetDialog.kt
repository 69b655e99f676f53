package com.obsazo.taxi.rides.core.ui.bottom_sheet

import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import android.content.Context
import android.widget.FrameLayout
import app.ui.hideKeyboard
import app.ui.insets.InsetsPaddingListener
import ui.dismiss.DismissReason as DialogCancelReason
import com.google.android.material.R as MaterialR

/**
 * Диалог для шторок с клавиатурой: прячет её при закрытии и сам обрабатывает инсеты окна.
 */
class EdgeToEdgeBottomSheetDialog(
    context: Context,
    theme: Int,
    onCancelAttempt: (DialogCancelReason) -> Boolean,
) : CancellableBottomSheetDialog(context, theme, onCancelAttempt) {

    override fun dismiss() {
        // прячу клавиатуру перед закрытием
        window?.currentFocus?.let { it.hideKeyboard() }

        super.dismiss()
    }

    override fun onAttachedToWindow() {
        // Runs after the parent attach, so the dim capture and the initial expand happen first.
        super.onAttachedToWindow()

        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        // инсеты контейнера обрабатывает слушатель, а не fitsSystemWindows
        findViewById<FrameLayout>(MaterialR.id.container)?.apply {
            setFitsSystemWindows(false)

            val marginListener = InsetsPaddingListener()
            // The same listener instance is passed to both ViewCompat calls.
            ViewCompat.setOnApplyWindowInsetsListener(this, marginListener)
            ViewCompat.setWindowInsetsAnimationCallback(this, marginListener)
        }
    }
}
