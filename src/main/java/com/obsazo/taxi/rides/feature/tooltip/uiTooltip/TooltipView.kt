/*
 * Draws a speech-bubble tooltip next to an anchor view: a Builder configures one TooltipView, adds
 * it to a parent, and on the first pre-draw pass after layout calls attachToTarget. That call
 * moves the view beside the anchor rect, builds the bubble Path (a rounded body plus an arrow)
 * that onDraw fills, and wires up the show listener, outside-touch dismissal and click handling.
 * Padding reserves arrowHeight on the arrow side so the content sits inside the body and not over
 * the arrow. Dismissal registers a hide listener whose end removes the view from its parent and
 * fires the remove callback, and detaching disposes the touch subscription.
 */
package com.obsazo.taxi.rides.feature.tooltip.uiTooltip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.resources.ColorIds
import navigation2.NavigationHost
import app.animation2.AnimatorListenerRegistry

/**
 * The constructor is private, so instances come only from Builder, which creates one per builder
 * with the activity as context.
 */
@SuppressLint("ViewConstructor")
class TooltipView private constructor(context: Context) : FrameLayout(context) {

    // Контент и стили
    private var contentView: View = AppCompatTextView(context).apply {
        // The default content is a text view; the text setters below act only while contentView is
        // a TextView (an AppCompatTextView for setTextColor) and do nothing after setCustomView
        // installs another kind of view.
        setTextColor(ContextCompat.getColor(context, ColorIds.textColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        lineHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            resources.displayMetrics
        ).toInt()
    }
    /**
     * Fills the bubble path in onDraw; setFillColor replaces only its color.
     */
    private var fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorIds.fillColor)
        style = Paint.Style.FILL
    }
    /**
     * The arrow sizes are in pixels; arrowHeight is both the arrow's depth and the extra padding
     * on the arrow side, so content and arrow stay in step.
     */
    private var arrowHeight: Int = dpToPx(10, context)
    private var arrowWidth: Int = dpToPx(20, context)
    private var arrowAlignment: ArrowAlignment = ArrowAlignment.TARGET_VIEW_CENTER
    /**
     * Pixel radius of the body corners; a negative value set through the builder is clamped to 0
     * where the path is built.
     */
    private var cornerRadius: Int = dpToPx(8, context)
    private var cancelableOnOutsideTouch: Boolean = false

    // Геометрия и позиционирование
    private var dismissOnClick: Boolean = false
    private var position: Position = Position.TOP
    private var horizontalAlignment: HorizontalAlignment = HorizontalAlignment.CENTER
    /**
     * Pixel shifts added after alignment in positionRelativeTo; xOffset is stored already mirrored
     * for RTL.
     */
    private var xOffset: Int = 0
    private var yOffset: Int = 0
    /**
     * These padding values reach the view only through setPosition, which also adds arrowHeight to
     * one side.
     */
    private var paddingTop: Int = dpToPx(8, context)
    private var paddingBottom: Int = dpToPx(8, context)
    private var paddingLeft: Int = dpToPx(12, context)
    private var paddingRight: Int = dpToPx(12, context)
    /**
     * Upper bound on the measured width, used in onMeasure only when it is positive and narrower
     * than the offered width.
     */
    private var maxWidth: Int = dpToPx(280, context)

    // Лайфсайкл
    private var dismissCallback: (() -> Unit)? = null
    private var onClickCallback: (() -> Unit)? = null
    private var removeCallback: (() -> Unit)? = null
    /**
     * Holds the outside-touch subscription; it starts empty so the dispose in onDetachedFromWindow
     * has a value even when no subscription was made.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable = io.reactivex.rxjava3.disposables.Disposable.empty()

    // Состояние отрисовки
    private var style: Style = Style.Default
    /**
     * The anchor rect as computed in build; while it is null, onSizeChanged leaves bubblePath null
     * and nothing is drawn.
     */
    private var targetRect: Rect? = null
    private var bubblePath: Path? = null
    private var borderPaint: Paint? = null
    private var arrowOffsetX: Int = 0
    private var arrowOffsetY: Int = 0

    //Анимация
    private var animation: AnimatorListenerRegistry = FadeTransition()


    init {
        // FrameLayout skips onDraw by default; without this call the bubble would never be
        // painted.
        setWillNotDraw(false)
        addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setLayerType(View.LAYER_TYPE_SOFTWARE, Paint())
        // Applies the default padding, which for TOP reserves the arrow space at the bottom.
        setPosition(position)
    }

    /**
     * Parses the string as HTML, so markup is rendered and a null text becomes an empty one.
     */
    private fun setText(text: String?) {
        (contentView as? TextView)?.text = androidx.core.text.HtmlCompat.fromHtml(text.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
    }

    private fun setText(@StringRes textResId: Int) {
        (contentView as? TextView)?.setText(textResId)
    }

    private fun setTextGravity(gravity: Int) {
        (contentView as? TextView)?.gravity = gravity
    }

    private fun setTextSize(unit: Int, size: Float) {
        (contentView as? TextView)?.setTextSize(unit, size)
    }

    // The host's navigator stream carries its touch events (AbstractionAppCompatActivity).
    private fun NavigationHost.touchEvents() = navigator.ofType(MotionEvent::class.java)

    // проверка на нажатие вне тултипа
    private fun subscribeOutsideTouch(activity: Activity) {
        // Subscribes only when outside-touch cancelling is on and the activity is a
        // NavigationHost; otherwise taps outside are ignored.
        if (!cancelableOnOutsideTouch || activity !is NavigationHost) return
        // Keeps ACTION_DOWN events whose raw point lies outside this view's global visible rect;
        // the rect is read anew for each event, so the current position is used.
        disposable = activity.touchEvents()
            .filter { ev ->
                ev.action == MotionEvent.ACTION_DOWN &&
                        !Rect().also { r -> getGlobalVisibleRect(r) }
                            .contains(ev.rawX.toInt(), ev.rawY.toInt())
            }
            .subscribe {
                dismiss()
            }
    }

    // lifecycle
    private fun attachToTarget(activity: Activity, anchor: Rect) {
        // Order matters: the anchor is stored first so onSizeChanged can rebuild the path, and the
        // view is moved before the path is built because TARGET_VIEW_CENTER reads the new x.
        targetRect = anchor
        positionRelativeTo(anchor)
        // Uses the current measured size; build calls this from onPreDraw, by which time width and
        // height are known.
        val geom = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val radius = cornerRadius.coerceAtLeast(0).toFloat()
        bubblePath = buildBubblePath(geom, anchor, radius)
        startShowAnimation()
        subscribeOutsideTouch(activity)
        // The click callback runs on every click, after the dismissal has been started when
        // dismissOnClick is set.
        setOnClickListener {
            if (dismissOnClick) {
                dismissWithAnimation()
            }
            onClickCallback?.invoke()
        }
    }

    /**
     * Registers on the animation object a listener whose end event invokes dismissCallback.
     */
    private fun startShowAnimation() {
        animation.addAnimatorListener(this, object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismissCallback?.invoke()
            }
        })
    }

    /**
     * Wrapping in AnimatorEndForwarder means the given listener receives only the end event.
     */
    private fun startHideAnimation(listener: Animator.AnimatorListener) {
        animation.removeAnimatorListener(this,
            AnimatorEndForwarder(listener)
        )
    }

    fun dismiss() {
        dismissWithAnimation()
    }

    private fun dismissWithAnimation(
    ) {
        // Stops any view Animation still running before the hide listener is registered.
        clearAnimation()
        // Removal happens only in this end callback, so the view stays in its parent until the
        // hide side reports an end.
        startHideAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeSelf()
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the outside-touch subscription when the view leaves the window, for example after
        // removeSelf.
        disposable.dispose()
    }

    private fun removeSelf() {
        clearAnimation()
        // Does nothing once the view has no parent, so the remove callback runs at most once per
        // attachment; the callback runs before removeView, and a parent that is not a ViewGroup
        // makes the cast throw.
        parent?.let { p ->
            val group = p as ViewGroup
            removeCallback?.invoke()
            group.removeView(this)
        }
    }

    private fun setColor(color: Int) {
        fillPaint.color = color
    }

    /**
     * The new child gets wrap-content size in the old one's place; padding and bubble drawing stay
     * as they were.
     */
    private fun setCustomView(view: View) {
        removeView(contentView)
        contentView = view
        addView(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * TOP puts the arrow below the body, so arrowHeight goes into the bottom padding, and BOTTOM
     * puts it into the top padding; for example 8dp padding and a 10dp arrow give 18dp on the
     * arrow side.
     */
    private fun setPosition(pos: Position) {
        position = pos
        when (pos) {
            Position.TOP -> setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + arrowHeight)
            Position.BOTTOM -> setPadding(paddingLeft, paddingTop + arrowHeight, paddingRight, paddingBottom)
        }
    }

    private fun setTextColor(@ColorRes colorResId: Int) {
        (contentView as? AppCompatTextView)?.setTextColor(ContextCompat.getColorStateList(context, colorResId))
    }

    private fun setCancelableFromOutsideClick(cancelable: Boolean) {
        cancelableOnOutsideTouch = cancelable
    }

    private fun setXOffset(value: Int) {
        // Mirrors the offset in RTL, so 10 becomes -10 and a positive value always pushes toward
        // the end side.
        xOffset = if (isRtl()) -value else value
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val screenW = MeasureSpec.getSize(widthMeasureSpec)
        // Caps the width only when maxWidth lies in 1 until the offered size and keeps the
        // parent's mode; for example 280dp at density 3 is 840px, so an offered 1080 becomes 840,
        // while an offered 800 is left unchanged.
        val newWidthSpec = if (maxWidth in 1..<screenW) {
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec))
        } else {
            widthMeasureSpec
        }
        super.onMeasure(newWidthSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        // Rebuilds the bubble for the new size once an anchor exists; before attachToTarget the
        // path stays null.
        bubblePath = targetRect?.let { anchor ->
            buildBubblePath(RectF(0f, 0f, width.toFloat(), height.toFloat()), anchor, cornerRadius.coerceAtLeast(0).toFloat())
        }
    }

    private fun positionRelativeTo(anchor: Rect) {
        // Setting x and y changes the translation on top of the laid-out left and top, in the
        // coordinates the anchor rect was built in.
        val x = computeX(anchor) + xOffset
        val y = computeY(anchor) + yOffset
        this.x = x.toFloat()
        this.y = y.toFloat()
    }

    /**
     * Example: an anchor with left 100 and width 200 and a tooltip of width 300 give CENTER 200 -
     * 150 = 50 and LTR END 100 - 100 = 0; START and END swap in RTL.
     */
    private fun computeX(anchor: Rect): Int {
        val startByLtr = anchor.left
        val centerX = anchor.centerX()
        return when (horizontalAlignment) {
            HorizontalAlignment.CENTER -> centerX - width / 2
            HorizontalAlignment.START -> if (isRtl()) startByLtr + (anchor.width() - width) else startByLtr
            HorizontalAlignment.END -> if (isRtl()) startByLtr else startByLtr + (anchor.width() - width)
        }
    }

    private fun computeY(anchor: Rect): Int {
        return when (position) {
            // TOP puts the tooltip's bottom edge, arrow padding included, on the anchor's top, and
            // BOTTOM puts its top edge on the anchor's bottom.
            Position.TOP -> anchor.top - height
            Position.BOTTOM -> anchor.bottom
        }
    }

    private fun isRtl(): Boolean {
        return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until a path exists; the border pass strokes the same path over the
        // fill.
        bubblePath?.let { path ->
            canvas.drawPath(path, fillPaint)
            borderPaint?.let { border ->
                canvas.drawPath(path, border)
            }
        }
    }

    private fun buildBubblePath(geom: RectF, anchor: Rect, radius: Float): Path {
        val path = Path()

        // The arrow strip is cut from the side that faces the anchor, matching the padding set in
        // setPosition.
        val padTop = if (position == Position.BOTTOM) arrowHeight.toFloat() else 0f
        val padBottom = if (position == Position.TOP) arrowHeight.toFloat() else 0f
        val body = RectF(
            geom.left,
            geom.top + padTop,
            geom.right,
            geom.bottom - padBottom
        )

        addRoundedRect(path, body, radius)

        // The arrow becomes a second contour, and close then shuts the triangle back to its base
        // start.
        buildArrow(path, anchor, body, radius)

        path.close()
        return path
    }

    /**
     * Each corner is a quadratic curve with the rect's corner as its control point, which
     * approximates a circular arc of radius rd.
     */
    private fun addRoundedRect(path: Path, r: RectF, rd: Float) {
        val left = r.left
        val top = r.top
        val right = r.right
        val bottom = r.bottom

        path.moveTo(left + rd, top)
        path.lineTo(right - rd, top)
        path.quadTo(right, top, right, top + rd)
        path.lineTo(right, bottom - rd)
        path.quadTo(right, bottom, right - rd, bottom)
        path.lineTo(left + rd, bottom)
        path.quadTo(left, bottom, left, bottom - rd)
        path.lineTo(left, top + rd)
        path.quadTo(left, top, left + rd, top)
    }

    private fun buildArrow(
        path: Path,
        anchor: Rect,
        body: RectF,
        cornerRadius: Float,
    ) {
        val halfArrowW = arrowWidth / 2f

        // The start and end placements keep the arrow base off the rounded corners: it begins
        // cornerRadius inside the left edge or ends cornerRadius inside the right edge.
        val bodyLeftByLtr = body.left + cornerRadius
        val bodyRightByLtr = body.right - arrowWidth - cornerRadius

        val arrowStartX = when (arrowAlignment) {
            // Converts the anchor centre to local coordinates by subtracting this view's x; for
            // example a centre of 200, x of 50 and an arrow width of 60 give a base from 120 to
            // 180 with the tip at 150.
            ArrowAlignment.TARGET_VIEW_CENTER -> anchor.centerX() - x - halfArrowW
            ArrowAlignment.TOOLTIP_HORIZONTAL_CENTER -> body.centerX() - halfArrowW
            ArrowAlignment.TOOLTIP_START -> if (isRtl()) bodyRightByLtr else bodyLeftByLtr
            ArrowAlignment.TOOLTIP_END -> if (isRtl()) bodyLeftByLtr else bodyRightByLtr
        }

        val baseY: Float
        val tipY: Float
        // The tip points away from the body toward the anchor: down for TOP, up for BOTTOM.
        when (position) {
            Position.TOP -> {
                baseY = body.bottom
                tipY = body.bottom + arrowHeight
            }
            Position.BOTTOM -> {
                baseY = body.top
                tipY = body.top - arrowHeight
            }
        }
        // arrowOffsetX shifts the whole triangle sideways, base and tip together.
        val bx = arrowStartX + arrowOffsetX
        val by = baseY
        // вершина стрелки сдвигается по горизонтали на arrowOffsetY
        val tx = halfArrowW + bx + arrowOffsetY
        val ty = tipY
        val ex = bx + arrowWidth

        path.moveTo(bx, by)
        path.lineTo(tx, ty)
        path.lineTo(ex, by)
    }

    /**
     * Truncates toward zero, so 10 dp at density 2.625 gives 26 px.
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density).toInt()
    }

    enum class Position { TOP, BOTTOM }

    enum class HorizontalAlignment { START, CENTER, END }

    enum class ArrowAlignment {
        TARGET_VIEW_CENTER,
        TOOLTIP_START,
        TOOLTIP_HORIZONTAL_CENTER,
        TOOLTIP_END,
    }

    sealed class Style {
        object Default : Style()
    }

    /**
     * Configures one TooltipView held from creation; setters change it at once, and build adds it
     * to the parent.
     */
    class Builder private constructor(
        private val targetView: View,
        private val activity: Activity,
        private val parent: ViewGroup?,
        private val attachToActivity: Boolean,
    ) {

        private val tooltip: TooltipView = TooltipView(activity)

        companion object {
            // build maps the target into this parent's coordinates, so targetView must be a
            // descendant of parent.
            fun attach(targetView: View, parent: ViewGroup): Builder {
                val activity = findActivity(targetView)
                return Builder(targetView, activity, parent, false)
            }

            fun attachToActivity(targetView: View): Builder {
                val activity = findActivity(targetView)
                // Uses the window's decor view as the parent, so the tooltip sits above the whole
                // activity layout.
                val rootView = activity.window.decorView as ViewGroup
                return Builder(targetView, activity, rootView, true)
            }

            // Walks the ContextWrapper chain until an Activity appears and throws
            // IllegalArgumentException if none does.
            private fun findActivity(view: View): Activity {
                var ctx: Context = view.context
                while (ctx is ContextWrapper) {
                    if (ctx is Activity) return ctx
                    ctx = ctx.baseContext
                }
                throw IllegalArgumentException("В переданном контексте нет активити")
            }
        }

        fun setArrowAlignment(alignment: ArrowAlignment): Builder {
            tooltip.arrowAlignment = alignment
            return this
        }

        fun setCancelableOnOutsideTouch(
            isCancelable: Boolean
        ): Builder {
            tooltip.setCancelableFromOutsideClick(isCancelable)
            return this
        }

        fun setDismissOnClick(value: Boolean): Builder {
            tooltip.dismissOnClick = value
            return this
        }

        fun setFillColor(@ColorInt color: Int): Builder {
            tooltip.setColor(color)
            return this
        }

        fun setCornerRadius(radiusPx: Int): Builder {
            tooltip.cornerRadius = radiusPx
            return this
        }

        fun setHorizontalAlignment(horizontalAlignment: HorizontalAlignment): Builder {
            tooltip.horizontalAlignment = horizontalAlignment
            return this
        }

        fun setXOffset(x: Int): Builder {
            tooltip.setXOffset(x)
            return this
        }

        fun setMaxWidth(width: Int): Builder {
            tooltip.maxWidth = width
            return this
        }

        fun setOnClick(onClickCallback: () -> Unit): Builder {
            tooltip.onClickCallback = onClickCallback
            return this
        }

        fun setDismissCallback(listener: () -> Unit): Builder {
            // Runs on dismissal, in removeSelf, not at the end of the show animation.
            tooltip.removeCallback = listener
            return this
        }

        /**
         * The values are only stored here and reach the view when setPosition runs, so call
         * setPosition after this.
         */
        fun setPadding(left: Int, top: Int, right: Int, bottom: Int): Builder {
            tooltip.paddingTop = top
            tooltip.paddingBottom = bottom
            tooltip.paddingLeft = left
            tooltip.paddingRight = right
            return this
        }

        fun setPosition(position: Position): Builder {
            tooltip.setPosition(position)
            return this
        }

        fun setTextResource(@StringRes textResId: Int): Builder {
            tooltip.setText(textResId)
            return this
        }

        fun setText(text: String): Builder {
            tooltip.setText(text)
            return this
        }

        fun setTextColor(colorResId: Int): Builder {
            tooltip.setTextColor(colorResId)
            return this
        }

        fun setTextGravity(gravity: Int): Builder {
            tooltip.setTextGravity(gravity)
            return this
        }

        fun setTextSize(unit: Int, size: Float): Builder {
            tooltip.setTextSize(unit, size)
            return this

        }

        fun setYOffset(y: Int): Builder {
            tooltip.yOffset = y
            return this
        }

        /**
         * Call this once, since a second call would add the same tooltip to a parent again.
         */
        fun build(): TooltipView {
            parent?.let { parent1 ->
                val rect = Rect()
                if (attachToActivity) {
                    // Activity mode takes the target's visible rect in window coordinates and
                    // replaces only its left edge with the on-screen x; the other edges stay as
                    // they were.
                    targetView.getGlobalVisibleRect(rect)
                    val location = IntArray(2)
                    targetView.getLocationOnScreen(location)
                    rect.left = location[0]
                } else {
                    // Otherwise the target's drawing rect is mapped into parent coordinates, which
                    // throws if the target is not inside parent.
                    targetView.getDrawingRect(rect)
                    parent1.offsetDescendantRectToMyCoords(targetView, rect)
                }
                parent1.addView(tooltip, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // позиционируем после измерения, этот кадр пропускаем
                tooltip.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    // Runs after the tooltip has been measured and laid out, so its size is known;
                    // the listener removes itself so that attachment happens once, and returning
                    // false cancels this draw.
                    override fun onPreDraw(): Boolean {
                        tooltip.attachToTarget(activity, rect)
                        tooltip.viewTreeObserver.removeOnPreDrawListener(this)
                        return false
                    }
                })
            }
            return tooltip
        }
    }

    companion object
}
