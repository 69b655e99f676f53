package app.di.order

import android.view.View
import app.resources.AlertIcon
import app.resources.AlertStyle
import com.obsazo.taxi.rides.core.ui.inline_alert.InlineAlertView

/**
 * A null state is handled like Hidden, so the view is also hidden before any state arrives.
 */
fun InlineAlertView.bind(state: InlineAlertState?) {
    when (state) {
        null,
        is InlineAlertState.Hidden -> visibility = View.GONE

        is InlineAlertState.Loading -> bindLoading()
        is InlineAlertState.Success -> bindSuccess(state)
        is InlineAlertState.Error -> bindError(state)
    }
}

/**
 * Only shows the spinner; the text, style and button from the previous state stay set.
 */
private fun InlineAlertView.bindLoading() {
    visibility = View.VISIBLE
    isLoading = true
}

private fun InlineAlertView.bindSuccess(state: InlineAlertState.Success) {
    visibility = View.VISIBLE
    // Loading is cleared here and in bindError so a spinner from an earlier Loading state does not
    // stay on.
    isLoading = false

    style = AlertStyle.SUCCESS
    startIcon = AlertIcon.SUCCESS
    text = state.message

    // NONE removes a button left over from an earlier Error state.
    endViewType = InlineAlertView.EndViewType.NONE
}

private fun InlineAlertView.bindError(state: InlineAlertState.Error) {
    visibility = View.VISIBLE
    isLoading = false

    style = AlertStyle.ERROR
    startIcon = AlertIcon.ERROR
    text = state.message

    endViewType = InlineAlertView.EndViewType.BUTTON
    buttonText = state.actionText
    buttonStyle = AlertStyle.TEXT
    // The listener is set again on each Error bind, so the latest action is the one that runs.
    setOnButtonClickListener(state.action)
}
