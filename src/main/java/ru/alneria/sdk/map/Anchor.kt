package ru.alneria.sdk.map

/**
 * Точка привязки
 *
 * @param x Положение по оси X, по умолчанию 0.5
 * @param y Положение по оси Y, по умолчанию 0.5
 */
data class Anchor(val x: Float = 0.5f, val y: Float = 0.5f) {
    /**
     * This empty companion lets extension functions be declared on Anchor.Companion.
     */
    companion object;
}
