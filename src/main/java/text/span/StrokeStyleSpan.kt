/*
 * Applies a Compose DrawStyle to an Android TextPaint when text is drawn. Fill sets the paint
 * style to FILL. Stroke sets STROKE and copies width, miter, join and cap from the Stroke, then
 * clears the path effect. Cap and join values are mapped to Paint enums, and unmatched values fall
 * back to BUTT and MITER.
 */
package text.span

import androidx.compose.ui.graphics.StrokeCap as X0_2
import androidx.compose.ui.graphics.StrokeJoin as Y0_2
import androidx.compose.ui.graphics.drawscope.DrawStyle as g_2
import androidx.compose.ui.graphics.drawscope.Fill as j_2
import androidx.compose.ui.graphics.drawscope.Stroke as k_2
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class StrokeStyleSpan(
    private val style: g_2
) : CharacterStyle(), UpdateAppearance {

    private fun toStrokeCap(cap: Int): Paint.Cap {
        val caps = X0_2.a
        return when {
            X0_2.e(cap, caps.a()) -> Paint.Cap.BUTT
            X0_2.e(cap, caps.b()) -> Paint.Cap.ROUND
            X0_2.e(cap, caps.c()) -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    private fun toStrokeJoin(join: Int): Paint.Join {
        val joins = Y0_2.a
        return when {
            Y0_2.e(join, joins.b()) -> Paint.Join.MITER
            Y0_2.e(join, joins.c()) -> Paint.Join.ROUND
            Y0_2.e(join, joins.a()) -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    /**
     * A null paint, or a DrawStyle that is neither Fill nor Stroke, leaves the paint unchanged.
     */
    override fun updateDrawState(tp: TextPaint?) {
        if (tp != null) {
            when (style) {
                // Fill is an object, so it is matched by equality, while Stroke is matched by type
                // below.
                j_2 -> {
                    tp.style = Paint.Style.FILL
                }

                is k_2 -> {
                    tp.style = Paint.Style.STROKE
                    tp.strokeWidth = style.e()
                    tp.strokeMiter = style.c()
                    tp.strokeJoin = toStrokeJoin(style.b())
                    tp.strokeCap = toStrokeCap(style.a())

                    // the stroke's path effect is read but not applied
                    style.d()
                    // Clearing it stops a path effect already set on this TextPaint from applying
                    // to the stroked text.
                    tp.pathEffect = null
                }
            }
        }
    }
}
