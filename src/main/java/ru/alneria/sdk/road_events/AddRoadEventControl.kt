package ru.alneria.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A part of the road-event card (the button, the marker or the card itself) laid out in the
 * add-road-event layout; each part works on the card's [model].
 */
open class AddRoadEventControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    var model: AddRoadEventCardModel? = null
        set(value) {
            field = value
            setOnClickListener(if (value == null) null else ({ value.addEvent() }))
        }
}
