/*
 * Renders an InlineAlertState onto an InlineAlertView. The public bind dispatches on the state,
 * and each private helper sets visibility, loading, style, icon, text and end view for one case.
 */
package app.di.order

import android.view.View
import app.resources.AlertIcon
import app.resources.AlertStyle
import com.obsazo.taxi.rides.core.ui.inline_alert.InlineAlertView

fun InlineAlertView.bind(state: InlineAlertState?) {
    when (state) {
        // A null state is handled like Hidden, so callers can pass an absent alert and the view is
        // simply removed from layout.
        null,
        is InlineAlertState.Hidden -> visibility = View.GONE

        is InlineAlertState.Loading -> bindLoading()
        is InlineAlertState.Success -> bindSuccess(state)
        is InlineAlertState.Error -> bindError(state)
    }
}

private fun InlineAlertView.bindLoading() {
    visibility = View.VISIBLE
    setLoading(true)
}

private fun InlineAlertView.bindSuccess(state: InlineAlertState.Success) {
    visibility = View.VISIBLE
    // Turns loading off before styling, so a view previously bound to Loading does not keep
    // showing it.
    setLoading(false)

    setStyle(AlertStyle.SUCCESS)
    setStartIcon(AlertIcon.SUCCESS)
    setText(state.message)

    // Resets the end view so a button set by an earlier error bind does not carry over to the
    // success alert.
    setEndViewType(InlineAlertView.EndViewType.NONE)
}

private fun InlineAlertView.bindError(state: InlineAlertState.Error) {
    visibility = View.VISIBLE
    setLoading(false)

    setStyle(AlertStyle.ERROR)
    setStartIcon(AlertIcon.ERROR)
    setText(state.message)

    // Only the error state shows an end button, and tapping it invokes the state's action lambda.
    setEndViewType(InlineAlertView.EndViewType.BUTTON)
    setButtonText(state.actionText)
    setButtonStyle(AlertStyle.TEXT)
    setOnButtonClickListener(state.action)
}
