/*
 * Defines the rank string that marks a city rating as belonging to a newbie passenger.
 */
package com.obsazo.taxi.rides.core.data.data

const val RANK_NEWBIE = "newbie"
