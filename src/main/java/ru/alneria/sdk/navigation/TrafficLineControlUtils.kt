package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup

import ru.alneria.sdk.R

/**
 * Вызывает [action], когда высота View изменится.
 */
internal fun View.onHeightChanged(action: () -> Unit) {
    // The height is compared with the previous bounds, so layout changes that only move the view
    // or change its width never run action; action runs on every layout pass where the height
    // differs.
    addOnLayoutChangeListener { _: View, _: Int, _: Int, _: Int, _: Int, _: Int, oldTop: Int, _: Int, oldBottom: Int ->
        if (height != oldBottom - oldTop) {
            action()
        }
    }
}

/**
 * Задаёт View верхний отступ [value] px, а при [animate] - анимирует его за 250 мс.
 */
internal fun View.setTopMargin(value: Int, animate: Boolean): ValueAnimator? {
    // This cast throws ClassCastException if the parent's layout params carry no margins.
    val params = layoutParams as ViewGroup.MarginLayoutParams

    if (!animate) {
        params.topMargin = value
        requestLayout()
        return null
    }

    // The animation starts from the current margin, so a call made during an earlier animation
    // continues from its value; the earlier animator, if not cancelled, keeps writing the margin
    // too.
    return ValueAnimator.ofInt(params.topMargin, value).apply {
        duration = 250
        addUpdateListener {
            params.topMargin = it.animatedValue as Int
            requestLayout()
        }
        start()
    }
}

/**
 * Возвращает набор цветов для линии пробок, полученных в теме.
 * @see R.attr.dgis_blueLineColor
 * @see R.attr.dgis_greenLineColor
 * @see R.attr.dgis_undefinedLineColor
 * @see R.attr.dgis_yellowLineColor
 * @see R.attr.dgis_redLineColor
 * @see R.attr.dgis_deepRedLineColor
 */
internal fun trafficLineColors(context: Context): TrafficLineColors {
    return TrafficLineColors(
        context.getThemeColor(R.attr.dgis_blueLineColor),
        context.getThemeColor(R.attr.dgis_greenLineColor),
        context.getThemeColor(R.attr.dgis_undefinedLineColor),
        context.getThemeColor(R.attr.dgis_yellowLineColor),
        context.getThemeColor(R.attr.dgis_redLineColor),
        context.getThemeColor(R.attr.dgis_deepRedLineColor)
    )
}
