/*
 * Shows an error message with Go and Cancel buttons. Go dismisses the dialog and asks the host
 * activity to navigate to the module named in the "module" argument.
 */
package com.obsazo.taxi.rides.customViews.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import app.common.createDialog
import app.common.emptyString
import app.component.AppComponentHolder
import app.navigation3.NavigationDrawerParams
import app.navigation3.NavigationListener

class RedirectErrorDialog : AbstractionDialogFragment(), DialogInterface.OnClickListener {
    /**
     * Set in onCreateDialog and read in onClick. It stays null if the argument is absent, and that
     * null is still passed on to navigation.
     */
    private var moduleName : String? = null

    override fun initialize() {
        // Injects dependencies into this fragment through the application component.
        AppComponentHolder.instance.appComponent.injectRedirectErrorDialog(this)
    }

    override fun releaseResources() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        moduleName = arguments?.getString("module")
        return requireActivity().createDialog(
                getString(R.string.dialog_title),
                arguments?.getString("msg") ?: String.emptyString(),
                positiveText = getString(R.string.dialog_button_go),
                positiveCallback = this,
                negativeText = getString(R.string.dialog_button_cancel),
                negativeCallback = this
        )
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                dismiss()
                val actionListener = hostActivity
                // Navigation happens only when the host activity implements NavigationListener;
                // otherwise Go just dismisses the dialog.
                if (actionListener is NavigationListener)
                    actionListener.onNavigate(NavigationDrawerParams(moduleName))
            }
            DialogInterface.BUTTON_NEGATIVE -> dismiss()
        }
    }
}
