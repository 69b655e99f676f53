/*
 * One-shot ViewCommand carrying the current comment text and hint for a comment dialog.
 */
package app.delivery

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

internal data class OpenCommentDialogCommand(
    val comment: String,
    val hint: String
) : ViewCommand
