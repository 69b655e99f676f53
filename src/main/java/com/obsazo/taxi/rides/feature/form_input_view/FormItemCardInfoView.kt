/*
 * Renders a card-info form row from a nullable CardInfoState. The layout is inflated into this
 * ConstraintLayout and its child views are looked up once. setContent then switches between a
 * loading skeleton and a details group showing the icon, number, color and click action.
 */
package com.obsazo.taxi.rides.feature.form_input_view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import cardinfo.CardInfoState
import com.obsazo.taxi.rides.core.ui.skeleton.SkeletonLayout
import forminput.R
import uikit.R as UiKitR
import viewext.loadIcon
import app.ui.setOnDebouncedClickListener as setDebouncedOnClickListener
import app.common.setVisibleOrGone as setVisible

class FormItemCardInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so inflation must
     * stay above the findViewById fields or they would find no views.
     */
    init {
        inflate(context, R.layout.view_form_item_card_info, this)
    }

    private val skeletonLayout: SkeletonLayout = findViewById(R.id.form_item_card_info_skeleton)
    private var detailsGroup: Group = findViewById(R.id.form_item_card_info_group_details)
    private val cardNumberText: TextView = findViewById(R.id.form_item_card_info_textview_card_number)
    private val cardIconView: ImageView = findViewById(R.id.form_item_card_info_imageview_card_icon)

    fun setContent(state: CardInfoState?) {
        // For a null state only the row itself is hidden, and the children keep their last
        // visibility.
        setVisible(state != null)
        state?.run {
            skeletonLayout.setVisible(this is CardInfoState.Loading)
            if (this is CardInfoState.Details) {
                detailsGroup.setVisible(true)
                cardIconView.loadIcon(icon(), UiKitR.drawable.ic_card_placeholder) { false }
                cardNumberText.text = text()
                // takeIf yields null when highlighted() is false, so the elvis falls back to
                // text_primary, while true gives text_accent.
                val color = UiKitR.color.text_accent.takeIf { highlighted() } ?: UiKitR.color.text_primary
                cardNumberText.setTextColor(
                    ContextCompat.getColor(context, color)
                )
                contentDescription = description()
                this@FormItemCardInfoView.setDebouncedOnClickListener {
                    // onClick() may return null, and then the debounced click does nothing.
                    onClick()?.invoke()
                }
            } else {
                detailsGroup.setVisible(false)
            }
        }
    }
}
