/*
 * Pairs each module constant with its string form; NEW_ORDER uses a hyphen.
 */
package com.obsazo.taxi.rides.messenger.common

enum class Module(val value: String) {
        CITY("CITY"),
        NEW_ORDER("NEW-ORDER")
    }
