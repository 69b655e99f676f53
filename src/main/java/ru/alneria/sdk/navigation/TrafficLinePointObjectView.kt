/*
 * Shows one traffic-line point as a view inflated from a left- or right-sided layout, and fills
 * its large icon, small icon and optional text from the point's type and text. Construction starts
 * two animations at once: the whole view grows in from nothing, and ten seconds later the large
 * icon with its text shrinks away while the small icon fades in. removeWithAnimation shrinks the
 * whole view and then detaches it from its parent, and does this at most once.
 */
package ru.alneria.sdk.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ru.alneria.sdk.R
import ru.alneria.sdk.ui.setTextAndVisibility

/**
 * Отображает точку ([TrafficLinePointObject]) c иконкой (из [toNormalIcon]) c небольшой иконкой
 * (из [toSmallIcon]).
 */
@SuppressLint("ViewConstructor")
internal class TrafficLinePointObjectView(
    context: Context,
    val pointObject: TrafficLinePointObject,
    position: TrafficLineControl.PointObjectsPosition
) : FrameLayout(context) {

    companion object {
        const val ANIMATION_DURATION = 250L
    }

    private val root: View
    private val normalIcon: ImageView
    private val smallIcon: ImageView
    private val normalIconWithText: View

    init {
        // The side picks both the layout here and, below, which large-icon variant is used.
        val layout = when(position) {
            TrafficLineControl.PointObjectsPosition.LEFT -> R.layout.dgis_navigator_traffic_line_point_object_view_left
            TrafficLineControl.PointObjectsPosition.RIGHT -> R.layout.dgis_navigator_traffic_line_point_object_view
        }

        inflate(context, layout, this)
        // First child of the inflated layout; the show and remove animations act on it rather than
        // on this FrameLayout.
        root = getChildAt(0)
        normalIcon = findViewById(R.id.dgisNavigatorTrafficLinePointObjectNormalIcon)
        normalIcon.setImageResource(pointObject.type.toNormalIcon(position))
        smallIcon = findViewById(R.id.dgisNavigatorTrafficLinePointObjectSmallIcon)
        smallIcon.setImageResource(pointObject.type.toSmallIcon())
        findViewById<TextView>(R.id.dgisNavigatorTrafficLinePointObjectText).setTextAndVisibility(pointObject.text)
        normalIconWithText = findViewById(R.id.dgisNavigatorTrafficLinePointObjectNormalIconWithText)

        runShowAnimation()
        runCollapseAnimation()
    }

    /** Скрывает иконку с точкой, а вместо неё отображает маленькую. */
    private fun runCollapseAnimation() {
        // Background
        normalIconWithText.animate().apply {
            // The large icon collapses ten seconds after creation, well after the 250 ms show
            // animation has ended.
            startDelay = 10_000
            duration = ANIMATION_DURATION
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            start()
        }

        // Small point
        smallIcon.animate().apply {
            startDelay = 10_000
            duration = ANIMATION_DURATION
            alpha(1f)
            start()
        }
    }

    /** Создаёт иконку с нуля. */
    private fun runShowAnimation() {
        // The view is reset to fully hidden first, so the animation grows it from nothing.
        root.alpha = 0f
        root.scaleX = 0f
        root.scaleY = 0f
        root.animate().apply {
            duration = ANIMATION_DURATION
            alpha(1f)
            scaleX(1f)
            scaleY(1f)
            start()
        }
    }

    var isRemoved = false
        private set

    /** Удаляет иконку. */
    fun removeWithAnimation() {
        // Repeated calls are ignored, so the removal animation and removeView run only once.
        if (isRemoved) return
        isRemoved = true

        root.animate().apply {
            duration = ANIMATION_DURATION
            alpha(0f)
            scaleX(0f)
            scaleY(0f)
            withEndAction {
                (parent as ViewGroup).removeView(this@TrafficLinePointObjectView)
            }
            start()
        }
    }
}
