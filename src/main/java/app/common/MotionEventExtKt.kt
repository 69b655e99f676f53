/*
 * Uses actionMasked, so pointer-index bits never affect the down and move checks.
 */
package app.common

import android.view.MotionEvent

fun MotionEvent.isActionDown(): Boolean = actionMasked == MotionEvent.ACTION_DOWN

fun MotionEvent.isActionMove(): Boolean = actionMasked == MotionEvent.ACTION_MOVE
