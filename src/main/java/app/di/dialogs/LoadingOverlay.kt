/*
 * Shows a full-screen translucent loading view on top of an activity's window and removes it
 * again, tracking whether it is attached so that repeated show or hide calls do nothing.
 */
package app.di.dialogs

import android.content.Context
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

class LoadingOverlay(context: Context) {
    private val overlayView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater).inflate(R.layout.loading_layout, null)
    private var shown = false
    /**
     * The context must be an AppCompatActivity; any other context makes construction throw
     * ClassCastException.
     */
    private val windowManager: WindowManager = (context as AppCompatActivity).windowManager
    private val layoutParams = WindowManager.LayoutParams()

    init {
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.format = PixelFormat.TRANSLUCENT
    }

    @Synchronized
    fun hide() {
        if (!shown) {
            return
        }

        // removeViewImmediate detaches the view synchronously, so the shown flag matches the
        // window state as soon as this method returns.
        windowManager.removeViewImmediate(overlayView)
        shown = false
    }

    /**
     * Not synchronized, unlike show and hide.
     */
    fun isShown(): Boolean = shown

    @Synchronized
    fun show() {
        if (shown) {
            return
        }

        windowManager.addView(overlayView, layoutParams)
        shown = true
    }
}
