/*
 * Common sealed base for the safety dialog's parcelable button types.
 */
package com.obsazo.taxi.rides.features.safety_dialog

import android.os.Parcelable

sealed class SafetyButtonItemUi : Parcelable {
    abstract val title: String?
    abstract val logAction: String?
}
