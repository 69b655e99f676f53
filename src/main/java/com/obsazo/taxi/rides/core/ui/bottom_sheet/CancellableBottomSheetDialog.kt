/*
 * Wraps BottomSheetDialog so that back press, outside tap and cancel() each ask the
 * onCancelAttempt lambda, passing a reason, before the real cancel runs. Setting content requires
 * a BottomSheetView root. It then lays out the design_bottom_sheet container: background, height
 * and bottom IME padding. It also installs the outside-tap handler. It keeps its own cancelable
 * flag, the window dim captured on attach, and a full-height mode that re-lays out the sheet when
 * toggled.
 */
package com.obsazo.taxi.rides.core.ui.bottom_sheet

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import app.resources.AlertIcon
import ui.dismiss.DismissReason as DialogCancelReason
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R as MaterialR

/**
 * Перед закрытием bottom sheet по `BACK`, `Touch Outside`, `SWIPE_DOWN` и любой другой отмене
 * спрашивает разрешение у `onCancelAttempt` и закрывает sheet, только если оно получено.
 */
open class CancellableBottomSheetDialog(
    context: Context,
    theme: Int,
    private val onCancelAttempt: (DialogCancelReason) -> Boolean
) : BottomSheetDialog(context, theme) {
    /**
     * Zero until onAttachedToWindow, so updateDimAmount clears the dim if called earlier.
     */
    private var originalDimAmount = 0F
    private var fullHeight: Boolean = false
    /**
     * Read by onBackPressed and cancelOnOutsideTouch.
     */
    private var cancelable = true

    /**
     * Both setContentView overloads bind, so every content path gets the check and layout.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        bindContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        bindContentView(view)
    }

    private fun bindContentView(view: View) {
        // super has already set the view when this throws.
        if (view !is BottomSheetView) {
            throw IllegalArgumentException("Fragment must inflate or create \"com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView\"")
        }

        updateSheetLayout()

        // setOnClickListener replaces any listener already on touch_outside, so outside taps go
        // only through cancelOnOutsideTouch.
        findViewById<View>(MaterialR.id.touch_outside)?.setOnClickListener {
            cancelOnOutsideTouch(this)
        }
    }

    private fun updateSheetLayout() {
        // Without the container, the method returns with nothing changed, including no insets
        // listener.
        val bottomSheet = findViewById<ViewGroup>(MaterialR.id.design_bottom_sheet) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { v, insets -> applyBottomInset(v, insets) }

        // пересчет фона и высоты bottom sheet
        val matchParent = ViewGroup.LayoutParams.MATCH_PARENT
        val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.apply {
            // Full height drops the background drawable and uses MATCH_PARENT; otherwise it uses
            // the themed background and WRAP_CONTENT.
            this.background = if (fullHeight) {
                null
            } else {
                ContextCompat.getDrawable(this@CancellableBottomSheetDialog.context, AlertIcon.bottomSheetBackground)
            }
            updateLayoutParams { height = if (fullHeight) matchParent else wrapContent }
        }

        // Only the first BottomSheetView child is resized and pinned to the bottom.
        val bottomSheetView = bottomSheet.children
            .find { it is BottomSheetView } as? BottomSheetView

        bottomSheetView?.updateLayoutParams<FrameLayout.LayoutParams> {
            height = if (fullHeight) ViewGroup.LayoutParams.MATCH_PARENT else wrapContent
            gravity = Gravity.BOTTOM
        }
    }

    override fun cancel() {
        // A hidden sheet means the cancel came from a swipe, so SWIPE_DOWN; anything else counts
        // as OTHER.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            cancelWithReason(DialogCancelReason.SWIPE_DOWN)
        } else {
            cancelWithReason(DialogCancelReason.OTHER)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // запоминаем исходное затемнение окна
        originalDimAmount = window?.attributes?.dimAmount ?: 0F
        // Every attach opens the sheet expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onBackPressed() {
        // Back does nothing when the dialog is not cancelable or the sheet cannot hide.
        if (cancelable && behavior.isHideable) {
            cancelWithReason(DialogCancelReason.BACK_PRESSED)
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        this.cancelable = cancelable
        // The sheet stays hideable even when cancelable is false, so swipe-to-hide still happens
        // and is then judged by the callback.
        behavior.setHideable(true)
    }

    fun updateDimAmount(offset: Float) {
        window?.apply {
            // Offset 0 keeps the original dim; with original 0.6 and offset -0.5, the dim becomes
            // 0.3. Positive offsets are capped at the original.
            setDimAmount(((1 + offset) * originalDimAmount).coerceAtMost(originalDimAmount))
        }
    }

    fun setFullHeight(value: Boolean) {
        if (fullHeight != value) {
            fullHeight = value
            updateSheetLayout()
        }
    }

    fun cancelWithReason(reason: DialogCancelReason) {
        // super.cancel runs only with permission, so a refusal leaves the dialog shown.
        if (onCancelAttempt(reason)) super.cancel()
    }

    companion object {
        /**
         * Отменяет диалог по нажатию вне шторки, если он показан и закрытие разрешено
         **/
        private fun cancelOnOutsideTouch(dialog: CancellableBottomSheetDialog) {
            // All three checks must pass.
            if (dialog.isShowing && dialog.cancelable && dialog.behavior.isHideable) {
                dialog.cancelWithReason(DialogCancelReason.TOUCH_OUTSIDE)
            }
        }

        /**
         * Переносит нижний отступ из инсетов в padding шторки и поглощает инсеты
         */
        private fun applyBottomInset(
            bottomSheet: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Only the IME bottom inset becomes padding; consuming the insets keeps children from
            // receiving them.
            bottomSheet.updatePadding(bottom = imeInsets.bottom)

            return WindowInsetsCompat.CONSUMED
        }

    }
}
