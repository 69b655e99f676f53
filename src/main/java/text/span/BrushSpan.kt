package text.span

import androidx.compose.ui.geometry.Size as l_2
import androidx.compose.ui.graphics.ShaderBrush as S0_2
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import text.render.h_2
import q0.Y0_2

/**
 * [CharacterStyle] that draws text with a brush.
 */
class BrushSpan(
    val brush: S0_2,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {
    /**
     * Held as observable state so that shaderState is recomputed when size changes.
     */
    private val sizeState = Y0_2.i(
        l_2.c(l_2.b.a())
    )
    /**
     * Shader for the current size, recomputed only when the size changes.
     */
    private val shaderState = Y0_2.d {
        // When size equals l_2.b.a() or l_2.k(size) holds, no shader is built and the paint's
        // shader is cleared.
        if (size == l_2.b.a() || l_2.k(size)) {
            null
        } else {
            brush.b(size)
        }
    }
    /**
     * The size the shader is created for.
     */
    var size: Long
        get() = (sizeState.value as l_2).m()
        set(value) {
            sizeState.value = l_2.c(value)
        }

    override fun updateDrawState(tp: TextPaint) {
        // Applies alpha first, then sets the shader for the current size.
        h_2.a(tp, alpha)

        tp.shader = shaderState.getValue() as Shader?
    }
}
