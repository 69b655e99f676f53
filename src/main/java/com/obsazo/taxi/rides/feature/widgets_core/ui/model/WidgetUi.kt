/*
 * Empty interface whose implementers must also be Parcelable.
 */
package com.obsazo.taxi.rides.feature.widgets_core.ui.model

import android.os.Parcelable

interface WidgetUi : Parcelable
