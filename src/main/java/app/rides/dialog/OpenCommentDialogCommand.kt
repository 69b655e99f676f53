/*
 * View command that opens the comment dialog with its comment and hint.
 */
package app.rides.dialog

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

data class OpenCommentDialogCommand(
    val comment: String,
    val hint: String
) : ViewCommand
