/*
 * Bottom sheet dialog fragment base whose sheet behaviour comes from the SheetOptions that
 * subclasses supply through createDefaultOptions. onCreateDialog builds a BottomSheetDialog that
 * routes back press, outside taps and swipe-to-hide through cancel, recording a DismissReason
 * first so onCancelRequested can veto or report it. onViewCreated restores or picks the starting
 * state, registers a behaviour callback and requests that state. The callback accepts states whose
 * option is visible, updating the dim and lastState, and steers other states by the direction of
 * the last drag. lastState is saved in the instance state bundle and read back when the fragment
 * is recreated.
 */
package com.obsazo.taxi.rides.core.common.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.hideKeyboard
import app.common.sendActivityResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.dismiss.DismissReason

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    private var sendCancelReasonResult: Boolean = false
    private var backPressedAction: (() -> Unit)? = null
    /**
     * Last accepted sheet state: the target restored when hiding is refused, and the value saved
     * across recreation.
     */
    private var lastState: Int = BottomSheetBehavior.STATE_EXPANDED
    /**
     * First slideOffset of the current drag, or -1 when none is recorded; onSlide fills it, and
     * commitState or a hide clears it.
     */
    private var initialSlideOffset = -1f
    private var currentSlideOffset = -1f
    /**
     * Reason for the next cancel, set just before each cancel call and read by the dialog's cancel
     * override.
     */
    private var cancelReason: DismissReason = DismissReason.OTHER
    private val behaviorCallback by lazy { createBehaviorCallback() }
    /**
     * Built once on first access, so later changes to what createDefaultOptions would return are
     * not seen.
     */
    private val options: SheetOptions by lazy { createDefaultOptions() }

    /**
     * fullHeight stretches the sheet container, and peekHeight is applied only as that container's
     * top margin when fullHeight is on.
     */
    open class SheetOptions(
        val statesOption: StatesOptions = StatesOptions(),
        val draggable: Boolean = true,
        val fullHeight: Boolean = false,
        val cancelOption: CancelOption = CancelOption(),
        val peekHeight: Int = 0
    ) {

        /**
         * By default only the expanded state is visible, interactive and dimmed, so the sheet
         * opens expanded and the callback steers away from the other states.
         */
        open class StatesOptions(
            val collapsedOption: StateOption = StateOption(),
            val halfExpandedOption: StateOption = StateOption(),
            val expandedOption: StateOption =
                StateOption(visible = true, interactive = true, dimmed = true)
        )

        /**
         * visible lets the callback accept the state, interactive matters only when choosing the
         * starting state, and dimmed picks the window dim amount.
         */
        open class StateOption(
            val visible: Boolean = false,
            val interactive: Boolean = false,
            val dimmed: Boolean = false
        )

        /**
         * cancelableOnBackPress also gates outside taps and sets the fragment's isCancelable.
         */
        open class CancelOption(
            val cancelable: Boolean = true,
            val canceledOnTouchOutside: Boolean = true,
            val cancelableOnBackPress: Boolean = true
        )
    }

    protected abstract val layoutRes: Int

    protected open fun createDefaultOptions(): SheetOptions = SheetOptions()

    protected open fun getShouldSendCancelReasonResult(): Boolean {
        return sendCancelReasonResult
    }

    // Вызывается перед отменой диалога; при false отмена не выполняется.
    protected open fun onCancelRequested(cancelReason: DismissReason): Boolean {
        // Passes the tag and a tag-to-reason pair to sendActivityResult; nothing is sent when the
        // tag is null.
        if (getShouldSendCancelReasonResult()) {
            tag?.let {
                sendActivityResult(it, it to cancelReason)
            }
        }

        return true
    }

    protected open fun onDialogShown(dialog: BottomSheetDialog) {

    }

    /**
     * Picks the first of collapsed, half-expanded and expanded whose option is both visible and
     * interactive, or STATE_HIDDEN if none is; with default options this yields STATE_EXPANDED.
     */
    private fun defaultState(): Int {
        val shButtonConfig = options.statesOption

        return when {
            shButtonConfig.collapsedOption.visible &&
                shButtonConfig.collapsedOption.interactive -> BottomSheetBehavior.STATE_COLLAPSED
            shButtonConfig.halfExpandedOption.visible &&
                shButtonConfig.halfExpandedOption.interactive -> BottomSheetBehavior.STATE_HALF_EXPANDED
            shButtonConfig.expandedOption.visible &&
                shButtonConfig.expandedOption.interactive -> BottomSheetBehavior.STATE_EXPANDED
            else -> BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Accepts a state: applies its dim and clears the drag start so the next drag's direction is
     * measured afresh.
     */
    private fun commitState(newState: Int) {
        updateDimAmount(newState)

        initialSlideOffset = -1f
        lastState = newState
    }

    private fun updateDimAmount(newState: Int) {
        val shButtonConfig = options.statesOption

        val needDim = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> shButtonConfig.expandedOption.dimmed
            BottomSheetBehavior.STATE_COLLAPSED -> shButtonConfig.collapsedOption.dimmed
            BottomSheetBehavior.STATE_HALF_EXPANDED -> shButtonConfig.halfExpandedOption.dimmed
            else -> false
        }

        // Без затемнения ставится значение чуть больше нуля
        dialog?.window?.setDimAmount(if (needDim) 0.6f else 0.01f)
    }

    // Переводит шторку в доступное состояние: при скролле вниз в bottomState, иначе в topState.
    private fun settleToState(topState: Int, bottomState: Int) {
        // slideOffset falls as the sheet moves down, e.g. a drag from 0.8 to 0.3 gives 0.5 > 0, so
        // bottomState is chosen; with no recorded start (-1) the test is false and topState is
        // used.
        val scrollDown = initialSlideOffset - currentSlideOffset > 0f
        val behavior = (dialog as? BottomSheetDialog)?.behavior

        behavior?.setState(if (scrollDown) bottomState else topState)
    }

    private fun createBehaviorCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            /**
             * Each branch either commits a visible state or redirects; the onStateChanged(Int)
             * hook is still called afterwards for every reported state, including those being
             * redirected away from.
             */
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (options.statesOption.collapsedOption.visible) {
                            commitState(newState)
                        } else {
                            settleToState(BottomSheetBehavior.STATE_HALF_EXPANDED, BottomSheetBehavior.STATE_HIDDEN)
                        }
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Hiding ends any drag; when cancelable the sheet cancels with SWIPE_DOWN,
                        // otherwise it is sent back to lastState.
                        initialSlideOffset = -1f

                        if (options.cancelOption.cancelable)
                        {
                            cancelReason = DismissReason.SWIPE_DOWN
                            (dialog as? BottomSheetDialog)?.cancel()
                        } else {
                            (dialog as? BottomSheetDialog)?.behavior?.setState(lastState)
                        }

                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        if (options.statesOption.halfExpandedOption.visible) {
                            commitState(newState)
                        } else {
                            settleToState(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HIDDEN)
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (options.statesOption.expandedOption.visible) {
                            commitState(newState)
                        } else {
                            // A non-visible expanded state falls back to the last accepted state,
                            // or to half-expanded after a downward drag.
                            settleToState(lastState, BottomSheetBehavior.STATE_HALF_EXPANDED)
                        }
                    }
                }

                // The single-argument call resolves to the fragment's protected hook, not to this
                // callback's two-argument method.
                onStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Only the first offset after a reset is kept, so it marks where the drag began.
                if (initialSlideOffset == -1f) {
                    initialSlideOffset = slideOffset
                }

                currentSlideOffset = slideOffset
            }
        }
    }

    private fun configureDialog(dialog: BottomSheetDialog) {
        val behavior = dialog.behavior
        behavior.setDraggable(options.draggable)
        // Collapsed is skipped when it is not visible, and fitToContents is turned off when
        // half-expanded is visible, because BottomSheetBehavior uses STATE_HALF_EXPANDED only
        // without fitToContents.
        behavior.setSkipCollapsed(!options.statesOption.collapsedOption.visible)
        behavior.setFitToContents(!options.statesOption.halfExpandedOption.visible)

        val cancelOption = options.cancelOption

        // Back press cancellability comes from cancelableOnBackPress; the dialog's setCancelable
        // override keeps the sheet hideable regardless.
        this.isCancelable = cancelOption.cancelableOnBackPress
        dialog.setCanceledOnTouchOutside(cancelOption.canceledOnTouchOutside)
        dialog.setOnShowListener {
            onDialogShown(dialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(
            requireContext(),
            theme
        ) {

            override fun cancel() {
                // A veto resets the reason to OTHER so that a later cancel from an unrecorded
                // source is not mislabelled.
                if (onCancelRequested(cancelReason)) {
                    super.cancel()
                } else {
                    cancelReason = DismissReason.OTHER
                }
            }

            override fun dismiss() {
                // The keyboard is hidden before the window goes away.
                this@BaseBottomSheetDialog.hideKeyboard()
                super.dismiss()
            }

            override fun onBackPressed() {
                // With no backPressedAction, a back press cancels with BACK_PRESSED only when
                // cancelableOnBackPress is set; otherwise it is ignored.
                backPressedAction?.invoke() ?: run {
                    if (options.cancelOption.cancelableOnBackPress) {
                        cancelReason = DismissReason.BACK_PRESSED
                        cancel()
                    }
                }
            }

            override fun setCancelable(cancelable: Boolean) {
                super.setCancelable(cancelable)
                // BottomSheetDialog ties hideability to cancelability; forcing it back to true
                // keeps STATE_HIDDEN reachable, so the callback's hidden branch decides between
                // cancelling and restoring lastState.
                behavior.setHideable(true)
            }
        }.also { dialog ->
            configureDialog(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved state wins over defaultState, so a sheet recreated after a configuration change
        // reopens where it was.
        lastState = savedInstanceState?.getInt(STATE_KEY) ?: defaultState()

        (dialog as? BottomSheetDialog)?.let { dialog ->
            val sheetContainer = dialog.findViewById<ViewGroup>(com.google.android.material.R.id.container)
            // Full height stretches the container to MATCH_PARENT; a positive peekHeight becomes a
            // top margin, e.g. 200 leaves 200 px of the window above the sheet.
            if (sheetContainer != null && options.fullHeight) {
                val params = sheetContainer.layoutParams as? CoordinatorLayout.LayoutParams
                val peekHeight = options.peekHeight

                params?.height = CoordinatorLayout.LayoutParams.MATCH_PARENT

                if (peekHeight > 0) {
                    params?.topMargin = peekHeight
                }

                sheetContainer.layoutParams = params
            }

            dialog.behavior.addBottomSheetCallback(behaviorCallback)

            // BottomSheetBehavior does not report a request for the state it is already in, so in
            // that case the state is committed and the hook is called here directly.
            if (dialog.behavior.state == lastState) {
                commitState(lastState)
                onStateChanged(lastState)
            }

            dialog.behavior.setState(lastState)

            // Replaces the library's outside-tap listener so TOUCH_OUTSIDE is recorded; a tap
            // cancels only when cancelableOnBackPress and canceledOnTouchOutside are both true and
            // the dialog is showing.
            val touchOutside = dialog.findViewById<View>(com.google.android.material.R.id.touch_outside)
            touchOutside?.setOnClickListener {
                if (options.cancelOption.cancelableOnBackPress) {
                    if (dialog.isShowing && options.cancelOption.canceledOnTouchOutside) {
                        cancelReason = DismissReason.TOUCH_OUTSIDE
                        dialog.cancel()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated when the fragment is recreated.
        outState.putInt(STATE_KEY, lastState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroyView() {
        // Removes the callback added in onViewCreated, so the single lazily built instance is not
        // registered twice on the same behaviour.
        super.onDestroyView()
        (dialog as? BottomSheetDialog)?.behavior?.removeBottomSheetCallback(behaviorCallback)
    }

    //состояние между сменами конфигурации
    private companion object {
        private const val STATE_KEY = "LAST_STATE_KEY"
    }

    /**
     * Hook called with every state the behaviour reports, and in onViewCreated with the starting
     * state when it is already current; by default it does nothing.
     */
    protected open fun onStateChanged(newState: Int) {

    }
}
