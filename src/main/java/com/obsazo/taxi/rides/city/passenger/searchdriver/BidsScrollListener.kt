package com.obsazo.taxi.rides.city.passenger.searchdriver

import androidx.recyclerview.widget.RecyclerView

/**
 * The scroll listener of the search screen's bid list, made for that list. The fragment, its only caller,
 * shows nothing that it must do on a scroll; it adds none of its own to the list's default handling.
 */
class BidsScrollListener(
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener()
