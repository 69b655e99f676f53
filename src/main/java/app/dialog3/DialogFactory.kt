/*
 * Builds the comment dialog and the options picker as DialogFragment instances, so callers see
 * only that type; each call returns a new fragment that the caller still has to show.
 */
package app.dialog3

import androidx.fragment.app.DialogFragment
import app.options2.OptionsPickerScreenParams
import com.obsazo.taxi.rides.city.passenger.options_picker.comment.ui.CommentDialogFragment
import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerFragment

internal object DialogFactory {

    fun createCommentDialog(
        comment: String,
        hint: String,
        placeholder: String? = null,
        maxLength: Int? = null
    ): DialogFragment {
        // The placeholder is passed as the fragment's title and maxLength as its textLimit; both
        // default to null.
        return CommentDialogFragment.newInstance(
            comment = comment,
            hint = hint,
            title = placeholder,
            textLimit = maxLength
        )
    }

    fun createOptionsPicker(params: OptionsPickerScreenParams): DialogFragment {
        return OptionsPickerFragment.newInstance(params)
    }
}
