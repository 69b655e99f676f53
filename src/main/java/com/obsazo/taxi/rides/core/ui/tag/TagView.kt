package com.obsazo.taxi.rides.core.ui.tag

import android.content.Context
import android.util.AttributeSet
import com.obsazo.taxi.rides.core.ui.chip.ChipView
import theme.ButtonDefaults

/**
 * One tag (label with optional start or end icon) of a TagGroup: a ChipView, whose icons are
 * visible exactly when set.
 */
open class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ButtonDefaults.chipViewStyle
) : ChipView(context, attrs, defStyleAttr)
