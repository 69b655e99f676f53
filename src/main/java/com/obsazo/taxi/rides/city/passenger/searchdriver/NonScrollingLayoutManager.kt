/*
 * A linear layout manager that reports it cannot scroll vertically, so the list never scrolls
 * vertically.
 */
package com.obsazo.taxi.rides.city.passenger.searchdriver

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context) : LinearLayoutManager(context) {
	override fun canScrollVertically(): Boolean = false
}
