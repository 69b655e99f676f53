/*
 * Sealed Parcelable base; when over subclasses like OptionsParams is exhaustive.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.os.Parcelable

sealed class OptionsTypeSelection : Parcelable
