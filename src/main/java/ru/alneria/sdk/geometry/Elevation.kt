package ru.alneria.sdk.geometry

/**
 * Высота точки или геометрии, рассчитывающаяся от уровня моря.
 */
public data class Elevation(
    /**
     * @property value Абсолютная высота, м (число с плавающей точкой).
     */
    public val value: Float = 0f
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Elevation) return false
        // compareTo treats NaN as equal to NaN and keeps 0f and -0f apart. This matches
        // Float.hashCode below.
        return value.compareTo(other.value) == 0
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    public companion object
}
