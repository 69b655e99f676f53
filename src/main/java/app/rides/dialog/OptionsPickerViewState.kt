/*
 * View state for the options picker: the option list and an Int id for the main button text.
 */
package app.rides.dialog

import app.rides.options.OptionItem as UiOptionData
import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class OptionsPickerViewState(
    val options: List<UiOptionData>,
    val mainButtonTextId: Int
): ViewState
