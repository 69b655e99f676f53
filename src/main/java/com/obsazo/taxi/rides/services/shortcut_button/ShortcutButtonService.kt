/*
 * Runs a draggable floating button, drawn with the launcher icon, as an overlay window; a tap
 * opens DriverActivity through a PendingIntent. onStartCommand adds the view once and, after its
 * first layout pass, sizes it and places it at the position saved in PositionStore, or docks it
 * halfway down the right edge. Touch handling records the start on ACTION_DOWN, moves the window
 * on ACTION_MOVE once a threshold is passed, and on ACTION_UP clamps the button on screen and
 * saves the position. On a configuration change the button keeps its relative position on the new
 * screen size. The screenSize point is shared state, and it must be refreshed before its width or
 * height is read.
 */
package com.obsazo.taxi.rides.services.shortcut_button

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.os.IBinder
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView

import androidx.core.util.component1
import androidx.core.util.component2

import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity

import kotlin.math.abs

import utils.DimenUtils
import utils.NumberUtils
import views.ViewUtils

import storage.PositionStore

/**
 * The service is itself the touch and click listener set on the button.
 */
class ShortcutButtonService : Service(), View.OnTouchListener, View.OnClickListener {

    companion object {}

    /**
     * The window position when the pointer went down, copied back into the layout params as the
     * origin of a drag.
     */
    private var initialY: Int = 0
    private var initialX: Int = 0
    /**
     * The raw pointer position at ACTION_DOWN minus the view's own offset, used to turn later raw
     * positions into a drag distance.
     */
    private var initialTouchX: Float = 0.toFloat()
    private var initialTouchY: Float = 0.toFloat()
    /**
     * Set once a move passes the threshold; ACTION_UP uses it to decide between a drag and a
     * click.
     */
    private var isViewDragged: Boolean = false

    private val positionStore by lazy { PositionStore.getInstance(this.application) }
    private val windowManager by lazy {
        getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * Holds 0 by 0 until refreshScreenSize fills it from the display.
     */
    private val screenSize = Point()
    private val screenWidth: Int
        get() = screenSize.x
    private val screenHeight: Int
        get() = screenSize.y
    /**
     * Created lazily on first use and hidden, so it does not flash at the default position before
     * it is placed.
     */
    private val buttonView by lazy {
        ImageView(this@ShortcutButtonService).apply {
            setImageResource(R.mipmap.ic_launcher)
            this.setOnTouchListener(this@ShortcutButtonService)
            this.setOnClickListener(this@ShortcutButtonService)
            ViewUtils.setVisible(this, false)
        }
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing DriverActivity, and the
     * custom action lets the activity tell where the launch came from. FLAG_IMMUTABLE states the
     * PendingIntent mutability that Android 12 and later require.
     */
    override fun onClick(v: View) {
        applicationContext.apply {
            val intent = Intent(this, DriverActivity::class.java)
                    .setAction("ACTION_SHORTCUT_BUTTON_CLICK").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            PendingIntent.getActivity(this, 666, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE).send()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // keep the button at the same relative position after the screen size changes
        super.onConfigurationChanged(newConfig)
        clampPosition()
    }

    /**
     * Forces a 52dp square; the layout params exist only after addView, so this runs from the
     * layout callback.
     */
    private fun resizeButton() {
        buttonView.apply {
            val params = this.layoutParams as ViewGroup.LayoutParams
            params.width = DimenUtils.dpToPx(52)
            params.height = DimenUtils.dpToPx(52)
            this.layoutParams = params
        }
    }

    /**
     * The ratios are taken against the old screen size before it is refreshed and then applied to
     * the new size. For example, x 465 with width 1080 and a 150 px button gives a ratio of 0.5;
     * after rotation to width 1920 this becomes 0.5 × 1770 = 885, and the result is then kept
     * within 0 and width minus button.
     */
    private fun clampPosition() {
        val layoutParams = buttonView.layoutParams as LayoutParams
        val xCoordRatio = layoutParams.x.toFloat() / (screenWidth - buttonView.width)
        val yCoordRatio = layoutParams.y.toFloat() / (screenHeight - buttonView.height)
        refreshScreenSize()
        layoutParams.x = (xCoordRatio * (screenWidth - buttonView.width)).toInt().let {
            when {
                it < 0 -> 0
                it > screenWidth - buttonView.width -> screenWidth - buttonView.width
                else -> it
            }
        }
        layoutParams.y = (yCoordRatio * (screenHeight - buttonView.height)).toInt().let {
            when {
                it < 0 -> 0
                it > screenHeight - buttonView.height -> screenHeight - buttonView.height
                else -> it
            }
        }
        windowManager.updateViewLayout(buttonView, layoutParams)
    }

    /**
     * The overlay window is removed before the service stops, so the button does not outlive it.
     */
    override fun onDestroy() {
        windowManager.removeView(buttonView)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A parent means the button is already in a window, so repeated start commands never add a
        // second overlay.
        if (buttonView.parent != null) {
            return START_NOT_STICKY
        }
        // TYPE_APPLICATION_OVERLAY is used from Android O and TYPE_PHONE before it. NOT_FOCUSABLE
        // leaves key input with the app underneath, and NOT_TOUCH_MODAL passes touches outside the
        // button to the windows behind.
        val layoutParams = LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                else
                    WindowManager.LayoutParams.TYPE_PHONE,
                (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL),
                PixelFormat.TRANSLUCENT
        ).apply {
            // Top-start gravity makes x and y offsets from the top-left corner of the screen.
            gravity = Gravity.START or Gravity.TOP
        }
        // Waiting for the first layout makes the measured size known; the listener removes itself,
        // so later layouts never reset the position.
        buttonView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                buttonView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                with(layoutParams) {
                    resizeButton()
                    // restore the saved position or dock the button to the right edge
                    refreshScreenSize()
                    positionStore.getButtonPosition().let { (x, y) ->
                        if (x == null || y == null) {
                            // With a 1080×1920 screen and a 150 px button, the default is x = 930
                            // and y = 960 − 75 = 885.
                            this.x = screenWidth - buttonView.measuredWidth
                            this.y = screenHeight / 2 - buttonView.measuredHeight / 2
                        } else {
                            this.x = NumberUtils.orZero(x)
                            this.y = NumberUtils.orZero(y)
                        }
                    }
                    windowManager.updateViewLayout(buttonView, this)
                }
                // Shown only after its final position has been applied.
                ViewUtils.setVisible(buttonView, true)
            }
        })
        windowManager.addView(buttonView, layoutParams)

        return START_NOT_STICKY
    }

    /**
     * Returning false lets the view's own handling run, so taps still reach onClick; after a drag,
     * ACTION_UP returns true, which consumes it and suppresses the click.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val layoutParamsForTouchEvent = view.layoutParams as LayoutParams
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = layoutParamsForTouchEvent.x
                initialY = layoutParamsForTouchEvent.y
                initialTouchX = event.rawX - view.x
                initialTouchY = event.rawY - view.y
                isViewDragged = false

                // The view has to see ACTION_DOWN to recognise a later tap as a click.
                return false
            }
            MotionEvent.ACTION_UP -> {
                return if (isViewDragged) {
                    with(layoutParamsForTouchEvent) {
                        // A drag that ended off screen is pulled back to the nearest edge before
                        // the position is saved.
                        x = when {
                            x < 0 -> 0
                            x > screenWidth - view.width -> screenWidth - view.measuredWidth
                            else -> x
                        }
                        y = when {
                            y < 0 -> 0
                            y > screenHeight - view.height -> screenHeight - view.measuredHeight
                            else -> y
                        }
                        positionStore.setButtonPosition(Pair(x, y))
                    }
                    // on drag change position

                    isViewDragged
                } else {
                    false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // These are offsets from the drag start, not positions: a move of 6,4 is ignored,
                // while 12,3 starts a drag.
                val x = (event.rawX - initialTouchX).toInt()
                val y = (event.rawY - initialTouchY).toInt()

                // touch event have to pass 10px to avoid click and prevent only click case
                if (abs(x) < 10 && abs(y) < 10) {
                    return false
                }

                // The new window position is the start position plus the offset.
                layoutParamsForTouchEvent.x = initialX + x
                layoutParamsForTouchEvent.y = initialY + y

                //Update the layout with new X & Y coordinate
                windowManager.updateViewLayout(view, layoutParamsForTouchEvent)
                isViewDragged = true

                return false
            }
        }

        return false
    }

    /**
     * Reads the current display size into the shared point; callers run this before using
     * screenWidth or screenHeight.
     */
    private fun refreshScreenSize() {
        windowManager.defaultDisplay.getSize(screenSize)
    }
}
