/*
 * Wraps a DigitsKeyListener as a KeyListener. Every key event and meta-state clear is forwarded to
 * it unchanged, but the wrapper reports its own input type.
 */
package inputfilter

import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View

class DigitsKeyListenerWrapper(
    private val digitsKeyListener: DigitsKeyListener
) : KeyListener {

    /**
     * Returned whatever the wrapped listener's own input type is. For example, a signed digits
     * listener still reports number plus decimal here, without the signed flag.
     */
    override fun getInputType() = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    override fun onKeyDown(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean {
        return digitsKeyListener.onKeyDown(view, text, keyCode, event)
    }

    override fun onKeyUp(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?): Boolean {
        return digitsKeyListener.onKeyUp(view, text, keyCode, event)
    }

    override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean {
        return digitsKeyListener.onKeyOther(view, text, event)
    }

    override fun clearMetaKeyState(view: View?, content: Editable?, states: Int) {
        digitsKeyListener.clearMetaKeyState(view, content, states)
    }
}
