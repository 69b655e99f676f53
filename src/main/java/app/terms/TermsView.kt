/*
 * View contract for showing the terms text and toggling whether acceptance is enabled.
 */
package app.terms

import app.navdrawer.DrawerView

interface TermsView : DrawerView {
    fun setTermsText(text: CharSequence)
    fun setAcceptEnabled(enabled: Boolean)
}
