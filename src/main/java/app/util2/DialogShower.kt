package app.util2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a dialog under a tag, first dismissing any dialog already shown under that tag when
 * dismissExisting is true; otherwise both stay attached under that tag.
 */
fun FragmentActivity.showDialogReplacing(dialog: DialogFragment, tag: String, dismissExisting: Boolean) {
    val existing = supportFragmentManager.findFragmentByTag(tag)
    if (existing is DialogFragment && dismissExisting) {
        existing.dismissAllowingStateLoss()
    }
    dialog.show(supportFragmentManager, tag)
}
