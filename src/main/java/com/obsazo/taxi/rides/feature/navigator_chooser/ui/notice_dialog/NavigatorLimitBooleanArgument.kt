/*
 * Reads a Boolean fragment argument when first invoked, as the initializer of a lazy property. A
 * missing or null value throws IllegalArgumentException, and a value of another type is rethrown
 * as a ClassCastException naming the key.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.notice_dialog

import androidx.fragment.app.Fragment

internal class NavigatorLimitBooleanArgument(
    private val fragment: Fragment,
    private val key: String,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val args = fragment.requireArguments()
        val argumentValue = args[key]
            ?: throw IllegalArgumentException("The Fragment ${fragment} does not have an argument with the key \"$key\"")
        try {
            return argumentValue as Boolean
        } catch (e: ClassCastException) {
            throw ClassCastException("Can't cast an argument with the key \"$key\" to ${Boolean::class.javaObjectType}")
        }
    }
}
