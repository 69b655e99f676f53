/*
 * A map pin view that moves between drag poses through a MotionLayout and shows a title bubble
 * above the pin. Pose changes made through pinState go into a queue, and only one transition runs
 * at a time, guarded by isBusy; each completed transition starts the next queued pose. Title
 * changes made through titleState are always stored but are drawn only while no transition runs
 * and the pin is not up, and the completion callback draws the stored title afterwards. While the
 * pin rests in the up pose, a pulse animator darkens the dot; starting any transition or detaching
 * the view cancels it.
 */
package com.obsazo.taxi.rides.map_elements.pin

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.loadRoundedImage
import app.common.setDebouncedClickListener
import app.common.setTextColorRes
import app.common.setVisibleOrInvisible
import app.ui.binding3.FragmentLoaderBinding
import androidx.core.graphics.ColorUtils
import app.pin.DragDirection
import app.pin.setEndDrawableRes
import res.LayoutRes
import app.resources.AlertIcon
import app.resources.ColorIds
import app.ui.ThemeUtils
import java.util.LinkedList
import java.util.Queue

class PinViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only a real change is queued, so setting the same direction twice starts no transition.
     */
    var pinState: DragDirection = DragDirection.DOWN
        set(value) {
            if (field != value) {
                field = value
                enqueuePinState(value)
            }
        }

    /**
     * The value is always stored, even when it is not drawn; the transition listener draws the
     * stored value once the pin settles in a pose other than up.
     */
    var titleState: PinTitleState = PinTitleState.Hidden
        set(value) {
            field = value
            if (!isBusy && pinState != DragDirection.UP) {
                renderTitleStateInternal(value)
            }
        }

    /**
     * One tint is shared by the pin body, the divider and the dot; the Loading title and a Text
     * title without colorRes reuse it too.
     */
    var pinBackground: ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.defaultColor))
        set(value) {
            if (field != value) {
                field = value
                binding.contentView.backgroundTintList = value
                binding.divider.backgroundTintList = value
                binding.placeholder.backgroundTintList = value
            }
        }

    /**
     * The base colour for the pulse; the pulse blends from it toward black and sets it back when
     * the animation ends.
     */
    var pinDotColor: Int = ThemeUtils.getColorCompat(context, ColorIds.defaultColor)

    var onTitleClickListener: (() -> Unit)? = null
    private val binding = FragmentLoaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Directions wait here in arrival order; drainPinStateQueue takes one only when no transition
     * is running.
     */
    private val pendingStates: Queue<DragDirection> = LinkedList()
    /**
     * Set true just before a transition starts and cleared in onTransitionCompleted; while it is
     * true, new titles are stored but not drawn.
     */
    private var isBusy = false

    private val pulseAnimator = createPulseAnimator()

    private fun directionLayoutRes(direction: DragDirection): Int = when (direction) {
        DragDirection.UP -> LayoutRes.pinUp
        DragDirection.DOWN -> LayoutRes.pinDown
        DragDirection.SETTLE -> LayoutRes.pinSettle
    }

    /**
     * Zero means "not measured yet"; the first nonzero value is kept for good.
     */
    private var cachedBottomMargin = 0


    /**
     * Returns the distance from this view's bottom edge to the centre of the dot. Example:
     * measuredHeight 200, dot top 150 and dot height 20 give 200 - 150 - 10 = 40. Before layout
     * the top is 0, so 0 is returned and nothing is cached.
     */
    fun getBottomMarginFromPinPoint(): Int {
        val rect = Rect()
        binding.placeholder.getDrawingRect(rect)
        offsetDescendantRectToMyCoords(binding.placeholder, rect)
        val top = rect.top
        if (cachedBottomMargin == 0 && top != 0) {
            cachedBottomMargin = measuredHeight - top - binding.placeholder.height / 2
        }
        return cachedBottomMargin
    }

    private var pendingState: Int? = null
    /**
     * Starts at most one transition per call; later directions stay queued until the completion
     * callback calls this again.
     */
    private fun drainPinStateQueue() {
        if (isBusy || pendingStates.isEmpty()) return
        val nextState = pendingStates.poll()
        // Going up hides the title at once. The setter will not draw it here, because pinState is
        // already UP, so it is drawn explicitly; isBusy is still false, so the text is cleared
        // too.
        if (nextState == DragDirection.UP) {
            titleState = PinTitleState.Hidden
            renderTitleStateInternal(titleState)
        }
        val nextLayoutId = nextState?.let(::directionLayoutRes)
        binding.run {
            // Marked busy before the transition starts, so a title set during the move is stored
            // and not drawn.
            isBusy = true
            nextLayoutId?.let { motionLayout.transitionToState(it, 300) }
        }
    }

    /**
     * Runs 0 to 1 in 500 ms and back again without end, so one full darken-and-return cycle takes
     * one second. At most 20% black is blended in.
     */
    private fun createPulseAnimator(): Animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 500
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        var lastColor = -1
        addUpdateListener {
            val animatedValue = it.animatedValue as Float
            val color = ColorUtils.blendARGB(pinDotColor, Color.BLACK, animatedValue * 0.2f)
            // Skips setting the tint again when rounding gives the same colour as the last frame.
            if (color != lastColor) {
                lastColor = color
                binding.placeholder.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Cancelling a ValueAnimator also calls onAnimationEnd, so every cancel puts the dot
            // back to its base colour.
            override fun onAnimationEnd(animation: Animator) {
                binding.placeholder.backgroundTintList = ColorStateList.valueOf(pinDotColor)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun enqueuePinState(newPinState: DragDirection) {
        pendingStates.add(newPinState)
        drainPinStateQueue()
    }

    private fun renderTitleStateInternal(newTitleState: PinTitleState) {
        binding.run {
            when (newTitleState) {
                is PinTitleState.Hidden -> {
                    // During a transition the old text is kept; only its visibility and tints
                    // change.
                    if (!isBusy) titleText.text = null
                    titleView.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                    titleText.setVisibleOrInvisible(false)
                    titleLoader.setVisibleOrInvisible(false)
                    closeButton.imageTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                }

                is PinTitleState.Loading -> {
                    if (!isBusy) titleText.text = null
                    titleView.backgroundTintList = pinBackground
                    titleText.setVisibleOrInvisible(false)
                    titleLoader.setVisibleOrInvisible(true)
                    closeButton.imageTintList = pinBackground
                }

                is PinTitleState.Text -> {
                    titleText.text = newTitleState.titleText
                    when {
                        // A given colorRes tints both the bubble and the close button; otherwise
                        // both follow pinBackground.
                        newTitleState.colorRes != null -> {
                            titleView.backgroundTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, newTitleState.colorRes)
                            )
                            closeButton.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(context, newTitleState.colorRes)
                            )
                        }

                        else -> {
                            titleView.backgroundTintList = pinBackground
                            closeButton.imageTintList = pinBackground
                        }
                    }
                    when {
                        // subtitle is used as the text colour resource; without it the default
                        // text colour applies.
                        newTitleState.subtitle != null -> {
                            titleText.setTextColorRes(newTitleState.subtitle)
                        }

                        else -> {
                            titleText.setTextColorRes(ColorIds.defaultTextColor)
                        }
                    }
                    titleLoader.setVisibleOrInvisible(false)
                    titleText.setVisibleOrInvisible(true)
                    // Passing 0 when showIcon is false replaces any icon set by an earlier Text
                    // state.
                    val endDrawableRes = if (newTitleState.showIcon) {
                        AlertIcon.endIcon
                    } else {
                        0
                    }
                    titleText.setEndDrawableRes(endDrawableRes)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Both listeners are set again on each attach, replacing the ones set before.
        binding.titleView.setDebouncedClickListener {
            onTitleClickListener?.invoke()
        }
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
            // Marks the view idle and starts the next queued direction. If none starts, the UP
            // pose gets the pulse; any other pose redraws the title that was stored but not drawn
            // during the move.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // If pendingState holds a state other than the current one, the layout moves there
                // and the method returns with isBusy still true. Otherwise the view is marked idle
                // and the queue is drained.
                pendingState?.let {
                    if (it != binding.motionLayout.currentState) {
                        binding.motionLayout.transitionToState(it)
                        pendingState = null
                        return
                    } else {
                        isBusy = false
                        drainPinStateQueue()
                    }
                } ?: run {
                    isBusy = false
                    drainPinStateQueue()
                }
                // The drain may already have started the next transition; the pulse or title then
                // waits for that transition to complete.
                if (isBusy) return
                if (pinState == DragDirection.UP) {
                    pulseAnimator.start()
                } else {
                    renderTitleStateInternal(titleState)
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // Any move away from the up pose stops the pulse, and the end callback restores
                // the dot colour.
                pulseAnimator.cancel()
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless pulse so it does not keep updating a view that is off screen.
        pulseAnimator.cancel()
    }

    fun setAvatar(url: String?, padding: Int) {
        // The avatar is loaded with rounded corners, with the given padding passed as paddingDp.
        binding.pinAvatar.loadRoundedImage(url, null, paddingDp = padding)
    }

    companion object
}
