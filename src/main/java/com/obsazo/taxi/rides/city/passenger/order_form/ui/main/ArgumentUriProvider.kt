/*
 * Supplies the Uri stored under the key in the fragment's arguments, or null if it is absent or
 * not a Uri.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import android.net.Uri
import androidx.fragment.app.Fragment

class ArgumentUriProvider(
    private val fragment: Fragment,
    private val key: String
) : () -> Uri? {
    override fun invoke(): Uri? = fragment.arguments?.get(key) as? Uri
}
