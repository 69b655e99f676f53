package com.obsazo.taxi.rides.core.data.data

// Callers read the child seat flag as a property; it goes through getChildSeat, so it stays the
// stored 0/1 value.
val OrdersData.childSeat: Int
    get() = getChildSeat()
