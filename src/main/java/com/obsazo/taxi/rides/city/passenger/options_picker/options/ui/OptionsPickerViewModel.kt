/*
 * Holds the editable list of ride options and turns each user edit into new state plus a result
 * command. Each edit maps the current list and replaces the item that matches by id and type with
 * a copy. publishState then stores the list and queues a SendResultCommand. Text options take two
 * steps: onTextOptionClicked remembers the id and asks for a comment dialog, then onCommentEntered
 * applies the text to that id and clears it.
 */
package com.obsazo.taxi.rides.city.passenger.options_picker.options.ui

import app.rides.options.BooleanOptionItem
import app.rides.options.NumberOptionItem
import app.rides.options.OptionItem
import app.rides.options.TextOptionItem
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2 as BaseViewModel
import app.rides.dialog.OpenCommentDialogCommand
import app.rides.dialog.OptionsPickerViewState
import app.rides.dialog.SendResultCommand
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.options.OptionMapper
import resources.R as CoreR
import app.options2.OptionsPickerScreenParams

class OptionsPickerViewModel @AssistedInject constructor(
    @Assisted private val params: OptionsPickerScreenParams,
) : BaseViewModel<OptionsPickerViewState>(
    OptionsPickerViewState(params.options as List<OptionItem>, CoreR.string.done)
) {

    /**
     * Id of the text option whose comment dialog is open. It is set by onTextOptionClicked and
     * cleared by onCommentEntered whether or not a comment arrived.
     */
    private var pendingOptionId: String? = null

    private fun publishState(list: List<OptionItem>) {
        val viewState = _viewState
        viewState.value = requireNotNull(viewState.value).copy(options = list)

        val result = OptionMapper.mapOptions(list)
        // Only boolean items whose value is true are counted. For example, [boolean true, boolean
        // false, number 3] gives 1.
        val selectedOptionsCount = list.filter { it is BooleanOptionItem && it.value }.size
        // Commands are appended rather than replaced, so several quick edits are all delivered
        // when the fragment drains the queue.
        _viewCommands.append(SendResultCommand(result, selectedOptionsCount))
    }

    fun onCommentEntered(comment: String?) {
        if (comment != null) {
            // If the pending id is null or matches no text option, the list is republished
            // unchanged and a result is still sent.
            val newOptions = requireViewState().options.map { option ->
                if (option.id == pendingOptionId && option is TextOptionItem) option.copy(value = comment) else option
            }
            publishState(newOptions)
        }
        pendingOptionId = null
    }

    fun onNumberOptionChanged(id: String, value: Int) {
        // An unknown id or an item of another type leaves the list as it was, yet publishState
        // still runs and sends a result.
        val newOptions = requireViewState().options.map { option ->
            if (option.id == id && option is NumberOptionItem) option.copy(value = value) else option
        }
        publishState(newOptions)
    }

    fun onBooleanOptionClicked(id: String, value: Boolean) {
        val newOptions = requireViewState().options.map { option ->
            if (option.id == id && option is BooleanOptionItem) option.copy(value = value) else option
        }
        publishState(newOptions)
    }

    fun onTextOptionClicked(id: String) {
        pendingOptionId = id
        // first throws NoSuchElementException when no text option has this id, and by then
        // pendingOptionId has already been set.
        val option = requireViewState().options.first { it is TextOptionItem && it.id == id } as TextOptionItem
        _viewCommands.append(
            OpenCommentDialogCommand(
                comment = option.value,
                hint = option.hint,
            )
        )
    }


    @AssistedFactory
    interface ViewModelFactory {

        fun create(params: OptionsPickerScreenParams): OptionsPickerViewModel
    }
}
