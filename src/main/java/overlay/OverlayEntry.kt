/*
 * Wraps one Overlay with a timer on the main looper. With a delay of zero or less, showFor hides
 * the overlay at once. With a positive delay, it waits that long and then hides it; either way,
 * onHidden fires after the overlay reports back through its listener. hide cancels a pending timer
 * and fires onHidden directly. Every public call checks that it runs on the main thread.
 */
package overlay

import android.os.Handler
import android.os.Looper
import ui.overlay.Overlay

class OverlayEntry(val id: Any, private val overlay: Overlay) {

  private val handler = Handler(Looper.getMainLooper())
  private var isShown = false
  private var onHidden: (() -> Unit)? = null

  companion object {
    private fun assertMainThread() {
      check(Looper.myLooper() == Looper.getMainLooper()) {
        "Method call is available only from MainThread"
      }
    }
  }

  val isVisible: Boolean
    get() = overlay.isShown()

  fun showFor(millis: Long) {
    assertMainThread()
    // Ignored while the overlay reports shown or a timer is pending, so repeated calls never post
    // a second timer.
    if (!overlay.isShown() && !isShown) {
      if (millis <= 0) {
        hideInternal()
      } else {
        isShown = true
        handler.postDelayed({onDelayExpired()}, millis)
      }
    }
  }

  fun hide(animate: Boolean) {
    assertMainThread()
    if (isShown) {
      // The null token removes everything posted on this entry's private handler, which is the
      // pending expiry.
      handler.removeCallbacksAndMessages(null)
      isShown = false
      onHidden?.invoke()
    } else if (overlay.isShown()) {
      overlay.show(animate)
    }
  }

  fun setOnHidden(callback: (() -> Unit)?) {
    assertMainThread()
    onHidden = callback
  }
  private fun onDelayExpired() {
    // Cleared before hiding so a later showFor is accepted again.
    isShown = false
    hideInternal()
  }

  // Calls onHidden once the overlay reports back, then detaches the listener.
  private fun hideInternal() {
    overlay.addListener(object : Overlay.OverlayListener {
      override fun onOverlay(overlay: Overlay) {
        overlay.removeListener(this)
        onHidden?.invoke()
      }

    })
    overlay.hide()
  }


}
