/*
 * Lets modifiers be built inside composition: composed appends a ComposedModifierElement that
 * holds a composable factory. Composer.materialize later replaces each such element with the
 * modifier its factory returns. It does this recursively and keeps all other elements in their
 * original order.
 */
package app.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.InspectorInfo

fun Modifier.composed(
    inspectorInfo: InspectorInfo.() -> Unit,
    factory: @Composable Modifier.() -> Modifier
): Modifier {
    return then(
        ComposedModifierElement(
            inspectorInfo = inspectorInfo,
            factory = factory
        )
    )
}

fun Composer.materialize(modifier: Modifier): Modifier {
    // With no composed element, the same instance is returned and no group is started.
    if (modifier.all { it !is ComposedModifierElement }) return modifier
    // Composed elements are expanded inside their own replaceable group
    startReplaceableGroup(1219399079)
    val result = modifier.fold<Modifier>(Modifier) { acc, element ->
        acc.then(
            if (element is ComposedModifierElement) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                // The factory is called with this composer and 0, and its result is materialized
                // again because it may itself contain composed elements.
                materialize(factory(Modifier, this, 0))
            } else {
                element
            }
        )
    }
    endReplaceableGroup()
    return result
}
