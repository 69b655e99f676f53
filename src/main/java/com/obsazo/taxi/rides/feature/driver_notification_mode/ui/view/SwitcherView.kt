package com.obsazo.taxi.rides.feature.driver_notification_mode.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obsazo.taxi.rides.feature.driver_notification_mode.R
import app.common.setImageTintRes
import app.resources.AlertIcon
import app.resources.ColorIds
import app.result.StringRes

/**
 * Visual switcher component for displaying the current driver notification mode.
 *
 * This view represents the selected notification mode using an icon and a label.
 */

class SwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView
    private val label: TextView

    init {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups below can find them.
        inflate(context, R.layout.switcher, this)
        icon = findViewById(R.id.icon)
        label = findViewById(R.id.label)
    }

    /**
     * Updates the icon, icon tint and label based on the selected notification mode.
     * Unknown modes leave the view unchanged.
     */
    fun setupSwitcherView(selectedMode: String) {
        // The three strings match the mode values the dialogs send. An unknown value keeps
        // whatever icon and label an earlier call set.
        when (selectedMode) {
            "ONLINE" -> bindContent(
                icon = AlertIcon.ONLINE,
                iconTint = ColorIds.ONLINE,
                text = StringRes.ONLINE_TITLE
            )

            "OFFLINE" -> bindContent(
                icon = AlertIcon.OFFLINE,
                iconTint = ColorIds.OFFLINE,
                text = StringRes.OFFLINE_TITLE
            )

            "AUTOBID" -> bindContent(
                icon = AlertIcon.AUTOBID,
                iconTint = ColorIds.AUTOBID,
                text = StringRes.AUTOBID_TITLE
            )
        }
    }

    /**
     * Binds content values to the corresponding views.
     */
    private fun bindContent(
        icon: Int,
        iconTint: Int,
        text: Int
    ) {
        // The parameter icon shadows the property, so this.icon is needed to reach the ImageView.
        this.icon.apply {
            setImageResource(icon)
            setImageTintRes(iconTint)
        }
        this.label.setText(text)
    }

}
