/*
 * Holds the current input source in Compose state, so composables reading source recompose on
 * change, and calls onChange on every setSource, even when the source is unchanged.
 */
package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ObservableInputSource(initialSource: InputSource, private val onChange: (InputSource) -> Unit) :
    InputSourceProvider {

    private val state: MutableState<InputSource> = mutableStateOf(initialSource)

    override val source: InputSource
        get() = state.value

    fun setSource(source: InputSource) {
        state.value = source
        onChange(source)
    }
}
