/*
 * Shows or hides the form's loader container from a Boolean and announces the loader text for
 * accessibility each time it is shown. The fragment is held only to look up that localized string.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import ga.ResourceIds
import ls.FormBinding
import app.common.setVisibleOrGone as setVisible

internal class LoaderVisibilityBinder(
    private val formBinding: FormBinding,
    private val fragment: FormFragment
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        setLoaderVisible(isVisible)
    }

    private fun setLoaderVisible(isVisible: Boolean) {
        formBinding.formContainerLoader.setVisible(isVisible)
        // Only showing is announced, so hiding the loader stays silent for screen readers.
        if (isVisible) {
            formBinding.formContainerLoader.announceForAccessibility(fragment.getString(ResourceIds.accessibility_loader))
        }
    }
}
