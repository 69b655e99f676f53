/*
 * Gives driver map screens a helper that shrinks a sheet by the height of each text line beyond
 * the first six. Subclasses supply the text view and the sheet view, and either may be null.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap

import android.view.View
import android.widget.TextView
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import app.common.intOrZero

abstract class BaseDriverNavigationMapFragment : BaseFragment() {

    private companion object {
        /**
         * Отвечает за количество первых текстовых строк, которые точно должны быть видны.
         */
        private const val MAX_LINES_COUNT = 6
    }

    protected abstract val textView: TextView?

    protected abstract val sheetView: View?

    protected fun adjustHeightToTextLines() {
        val linesCount = textView?.lineCount.intOrZero()
        val lineHeight = textView?.lineHeight.intOrZero()

        if (linesCount > MAX_LINES_COUNT) {
            // Example: 9 lines at 40 px each give (9 - 6) * 40 = 120 px, which is taken off the
            // sheet's measured height.
            val additionalHeight = (linesCount - MAX_LINES_COUNT) * lineHeight

            sheetView?.measure(
                View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            sheetView?.layoutParams?.height = sheetView?.measuredHeight.intOrZero() - additionalHeight
        }
    }
}
