package app.accessibility

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * Accessibility of a selectable list item: the screen reader reads the text set through
 * setTitle, setLabel or setDescription, and hears the item as checked while selected.
 */
class ItemAccessibilityDelegate : View.AccessibilityDelegate() {

    private var text: CharSequence? = null

    var selected: Boolean = false

    fun setTitle(title: CharSequence?) {
        text = title
    }

    fun setLabel(label: CharSequence?) {
        text = label
    }

    fun setDescription(description: CharSequence?) {
        text = description
    }

    fun setChecked(checked: Boolean) {
        selected = checked
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        text?.let { info.contentDescription = it }
        info.isCheckable = true
        info.isChecked = selected
    }
}
