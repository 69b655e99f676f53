/*
 * Shows a bottom sheet dialog fragment that sends cancels through onCancelAttempt and drives sheet
 * states itself. onCreateDialog builds a CancellableBottomSheetDialog, or the keyboard variant,
 * with handleCancel as the gate. onViewCreated attaches one shared BottomSheetStateCallback and
 * applies the draggable and full-height flags; onDestroyView detaches it. The callback tracks
 * swipe offsets and stores settled states in lastState. When a hide is refused, it restores
 * lastState; it pushes states the behavior skips on to a neighbour chosen by swipe direction.
 * lastState is kept across recreation in the saved state bundle.
 */
package com.obsazo.taxi.rides.core.ui.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import ui.dismiss.DismissReason as DialogCancelReason
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Базовый [BottomSheetDialogFragment] с контролируемым закрытием.
 *
 * - Закрытие по `BACK`, нажатию вне шторки и `SWIPE_DOWN` проходит через [onCancelAttempt].
 * - Если закрытие свайпом запрещено, возвращает шторку в `lastState`.
 * - В зависимости от направления свайпа доводит шторку до нужного состояния.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * One lazily created instance, so onDestroyView removes the same callback that onViewCreated
     * added.
     */
    private val bottomSheetCallback: BottomSheetStateCallback by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetStateCallback(this)
    }

    /**
     * The safe cast yields null before the dialog exists or for another dialog type, and then
     * getBehavior, applyDraggable and applyFullHeight do nothing.
     */
    override fun getDialog(): CancellableBottomSheetDialog? {
        return super.getDialog() as? CancellableBottomSheetDialog
    }

    /**
     * When true and the fragment has a tag, an allowed cancel is published as a fragment result
     * keyed by that tag.
     */
    open val shouldSendCancelReasonResult: Boolean = false
    /**
     * Read in onCreateDialog, so it must already hold its final value when the dialog is created.
     */
    open val hasKeyboardSupport: Boolean = false

    // layoutRes для реализации контента
    abstract val layoutRes: Int

    // Последнее запомненное состояние bottomSheet, при открытии развернуто
    private var lastState: Int = BottomSheetBehavior.STATE_EXPANDED

    /**
     * The setter acts only on a real change; if the dialog is not there yet, onViewCreated applies
     * the stored value later.
     */
    var isDraggable: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                applyDraggable()
            }
        }
    var isFullHeight: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                applyFullHeight()
            }
        }

    /**
     * initialOffset holds the first slide offset of a gesture until a state is settled;
     * currentOffset holds the latest one.
     */
    private var initialOffset: Float = UNKNOWN_OFFSET
    private var currentOffset: Float = UNKNOWN_OFFSET

    // Класс, который явно определяет поведение для разных состояний bottomSheet
    private class BottomSheetStateCallback(
        private val fragment: BaseBottomSheetDialogFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {

        /**
         * Internal handling runs first; the subclass hook is called afterwards for every state,
         * including dragging and settling.
         */
        override fun onStateChanged(view: View, state: Int) {
            when (state) {
                BottomSheetBehavior.STATE_EXPANDED -> fragment.rememberState(state)

                // Collapsed is remembered only when the behavior does not skip it. Otherwise the
                // sheet moves on: from initial 0.5 to current 0.2 the difference 0.3 > 0 means
                // down, so hidden.
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    val behavior = fragment.getBehavior()
                    if (behavior != null && !behavior.skipCollapsed) {
                        fragment.rememberState(state)
                    } else {
                        fragment.settleToState(
                            up = BottomSheetBehavior.STATE_HALF_EXPANDED,
                            down = BottomSheetBehavior.STATE_HIDDEN,
                        )
                    }
                }

                // If hiding is not allowed, the sheet snaps back to lastState. When it is allowed,
                // dialog.cancel() sees STATE_HIDDEN and asks onCancelAttempt again through
                // handleCancel with SWIPE_DOWN.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    fragment.initialOffset = UNKNOWN_OFFSET
                    if (!fragment.isCancelable || !fragment.onCancelAttempt(DialogCancelReason.SWIPE_DOWN)) {
                        fragment.getBehavior()?.setState(fragment.lastState)
                    } else {
                        fragment.dialog?.cancel()
                    }
                }

                // Half-expanded is kept as a resting state only when isFitToContents is false;
                // otherwise it goes on to expanded or collapsed by direction.
                BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    val behavior = fragment.getBehavior()
                    if (behavior != null && !behavior.isFitToContents) {
                        fragment.rememberState(state)
                    } else {
                        fragment.settleToState(
                            up = BottomSheetBehavior.STATE_EXPANDED,
                            down = BottomSheetBehavior.STATE_COLLAPSED,
                        )
                    }
                }
            }

            fragment.onStateChanged(state)
        }

        /**
         * The first offset after a reset becomes initialOffset; every call updates currentOffset
         * and the window dim.
         */
        override fun onSlide(view: View, offset: Float) {
            if (fragment.initialOffset == UNKNOWN_OFFSET) fragment.initialOffset = offset
            fragment.currentOffset = offset

            val cancellableDialog = fragment.dialog ?: return
            cancellableDialog.updateDimAmount(offset = offset)
        }
    }


    // диалог перехватывает любую отмену и передаёт её в handleCancel
    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = if (hasKeyboardSupport) {
        // Both dialogs receive handleCancel, so every allowed or refused cancel passes through it.
        EdgeToEdgeBottomSheetDialog(requireContext(), theme, ::handleCancel)
    } else {
        CancellableBottomSheetDialog(requireContext(), theme, ::handleCancel)
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        layoutRes, container, false
    )

    // Вызывается при попытке закрыть dialog; false оставляет его открытым
    protected open fun onCancelAttempt(reason: DialogCancelReason): Boolean = true

    /**
     * Returns onCancelAttempt's answer unchanged; only its side effect depends on
     * shouldSendCancelReasonResult and tag.
     */
    private fun handleCancel(dismissReason: DialogCancelReason): Boolean {
        val cancel = onCancelAttempt(dismissReason)

        if (cancel && shouldSendCancelReasonResult) {
            tag?.let {
                // передать причину закрытия как результат по тегу фрагмента
                requireActivity()
                    .supportFragmentManager
                    .setFragmentResult(it, bundleOf(it to dismissReason))
            }
        }

        // закрываем, если onCancelAttempt вернул true
        return cancel
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, while the dialog and its behavior are still reachable through
        // getDialog.
        getBehavior()?.removeBottomSheetCallback(bottomSheetCallback)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is added before the flags are applied, so state changes they cause are
        // already seen.
        getBehavior()?.addBottomSheetCallback(bottomSheetCallback)
        applyDraggable()
        applyFullHeight()
    }

    @CallSuper
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without saved state, it starts from expanded, matching the state the dialog forces on
        // attach.
        lastState = savedInstanceState?.getInt(LAST_STATE_KEY) ?: BottomSheetBehavior.STATE_EXPANDED
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LAST_STATE_KEY, lastState)
    }

    protected open fun onStateChanged(state: Int) = Unit

    /**
     * Применяет одно из заданных состояний в зависимости от направления свайпа.
     **/
    private fun settleToState(@BottomSheetBehavior.State up: Int, @BottomSheetBehavior.State down: Int) {
        // Offsets grow toward expanded, so a positive initial minus current means a downward
        // swipe. Equal offsets, or no recorded slide (-1 minus any offset ≥ -1), choose up.
        val targetState = if (initialOffset - currentOffset > 0) down else up
        getBehavior()?.setState(targetState)
    }

    private fun getBehavior(): BottomSheetBehavior<*>? = dialog?.behavior

    /**
     * Запомнить последнее состояние и сбросить начальное смещение свайпа
     **/
    private fun rememberState(@BottomSheetBehavior.State value: Int) {
        // Resetting ends the gesture, so the next onSlide starts a new direction measurement.
        initialOffset = UNKNOWN_OFFSET
        lastState = value
    }

    private fun applyDraggable() {
        getBehavior()?.setDraggable(isDraggable)
    }

    private fun applyFullHeight() {
        dialog?.setFullHeight(isFullHeight)
    }

    private companion object {
        const val LAST_STATE_KEY = "LAST_STATE_KEY"
        /**
         * Sentinel for "no slide seen yet", compared by exact equality.
         */
        const val UNKNOWN_OFFSET = -1F
    }
}
