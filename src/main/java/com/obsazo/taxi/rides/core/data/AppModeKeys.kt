package com.obsazo.taxi.rides.core.data

// Keys that switch or edit the app mode do not count
fun String.isNotModeKey(): Boolean = this != "appmode" && this != "mode" && this != "appedit"
