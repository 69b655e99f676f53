/*
 * Describes a shadow's color, offset, blur size, shared and per-corner radii; the defaults give a
 * transparent, zero-size shadow with unset corners.
 */
package app.shadow

import com.google.android.material.shape.CornerSize

data class ShadowSpec(
    val shadowColor: Int = 0,
    val shadowOffsetX: Float = 0f,
    val shadowOffsetY: Float = 0f,
    val shadowSize: Float = 0f,
    val cornerSize: CornerSize? = null,
    val cornerSizeTopLeft: CornerSize? = null,
    val cornerSizeTopRight: CornerSize? = null,
    val cornerSizeBottomLeft: CornerSize? = null,
    val cornerSizeBottomRight: CornerSize? = null,
)
