/*
 * Single level row: it inflates a layout holding a text view and a mark view and exposes setters
 * that the indoor control calls for each row. levelName reads and writes the text view directly,
 * with no stored copy. setIsActive switches the text and background colours between the
 * accented/overlay pair and the plain/transparent pair. setIsMarked shows the mark, or removes it
 * from layout with GONE.
 */
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.alneria.sdk.R

@Suppress("ForbiddenComment", "FunctionNaming", "VariableNaming")
class IndoorControlLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val textView: TextView
    private val mark: View
    var levelName: CharSequence
        set(value) {
            textView.text = value
        }
        get() = textView.text

    /**
     * The layout must be inflated before the lookups below, which assign the two non-null fields.
     */
    init {
        inflate(context, R.layout.dgis_indoor_control_level, this)
        textView = findViewById(R.id.dgisIndoorControlLevelTextView)
        mark = findViewById(R.id.dgisIndoorControlLevelMark)
    }

    /**
     * Both colours are set on every call, so a row that becomes inactive also loses its overlay
     * background.
     */
    fun setIsActive(isActive: Boolean) {
        textView.apply {
            setTextColor(
                ContextCompat.getColor(
                    context, if (isActive) {
                        R.color.dgis_map_control_text_accented
                    } else {
                        R.color.dgis_map_control_text
                    },
                ),
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context, if (isActive) {
                        R.color.dgis_map_control_overlay
                    } else {
                        android.R.color.transparent
                    },
                ),
            )
        }
    }

    fun setIsMarked(isMarked: Boolean) {
        mark.visibility = if (isMarked) View.VISIBLE else View.GONE
    }
}
