package com.obsazo.taxi.rides.messenger.common.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * Publishes [results] under [requestKey] to the fragment manager this fragment sits in, where the
 * fragment that showed it listens with setResultListener.
 */
fun Fragment.setResult(requestKey: String, vararg results: Pair<String, Any?>) {
    parentFragmentManager.setFragmentResult(requestKey, bundleOf(*results))
}

/**
 * Hands [listener] each result that [fragment]'s child fragments publish under [requestKey], for as
 * long as [fragment] is alive.
 */
fun setResultListener(fragment: Fragment, requestKey: String, listener: (Bundle) -> Unit) {
    fragment.childFragmentManager.setFragmentResultListener(requestKey, fragment) { _, result ->
        listener(result)
    }
}

/** The same, for a fragment listening to the results of the fragments it shows itself. */
fun Fragment.setFragmentResultListener(requestKey: String, listener: (Bundle) -> Unit) {
    setResultListener(this, requestKey, listener)
}
