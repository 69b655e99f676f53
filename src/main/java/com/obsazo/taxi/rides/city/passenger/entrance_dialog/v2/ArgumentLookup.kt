package com.obsazo.taxi.rides.city.passenger.entrance_dialog.v2

import androidx.fragment.app.Fragment

/**
 * Reads a required String argument of the fragment, failing when it is absent or of another type.
 */
class ArgumentLookup(
    private val fragment: Fragment,
    private val key: String
) : Function0<String> {
    /**
     * Used as a lazy initializer, so it runs once. requireArguments throws when no Bundle was set
     * at all.
     */
    override fun invoke(): String {
        val value = fragment.requireArguments().get(key)
            ?: throw IllegalArgumentException(
                "The Fragment ${fragment} does not have an argument with the key \"$key\""
            )
        // A key stored with a null value is reported as absent, not as the wrong type.
        return value as? String
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$key\" to ${String::class.java}"
            )
    }
}
