/*
 * Exposes bottom-sheet state through three getters: two read private int fields by reflection, and
 * one returns the public state property. The Field lookups are cached lazily.
 */
package app.common

import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.reflect.Field

// Private fields of BottomSheetBehavior, read via reflection
private val stateField: Field by lazy(LazyThreadSafetyMode.NONE) {
    BottomSheetBehavior::class.java
        .getDeclaredField("T")
        .apply {
            isAccessible = true
        }
}

private val settleStateField: Field by lazy(LazyThreadSafetyMode.NONE) {
    BottomSheetBehavior::class.java
        .getDeclaredField("R")
        .apply {
            isAccessible = true
        }
}

fun BottomSheetBehavior<*>.getStateValue(): Int = stateField.getInt(this)
fun BottomSheetBehavior<*>.getStateCompat(): Int = state
fun BottomSheetBehavior<*>.getSettleState(): Int = settleStateField.getInt(this)
