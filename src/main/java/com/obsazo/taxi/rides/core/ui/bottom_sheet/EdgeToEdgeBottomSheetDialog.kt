package com.obsazo.taxi.rides.core.ui.bottom_sheet

import androidx.core.view.ViewCompat as g0_2
import androidx.core.view.WindowCompat as u0_2
import android.content.Context
import android.widget.FrameLayout
import app.ui.hideKeyboard
import app.ui.insets.InsetsPaddingListener
import ui.dismiss.DismissReason as DialogCancelReason
import com.google.android.material.R.id as g_2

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

        window?.let { u0_2.setDecorFitsSystemWindows(it, false) }

        // инсеты контейнера обрабатывает слушатель, а не fitsSystemWindows
        findViewById<FrameLayout>(g_2.container)?.apply {
            setFitsSystemWindows(false)

            val marginListener = InsetsPaddingListener()
            // The same listener instance is passed to both g0_2 calls.
            g0_2.setOnApplyWindowInsetsListener(this, marginListener)
            g0_2.setWindowInsetsAnimationCallback(this, marginListener)
        }
    }
}
