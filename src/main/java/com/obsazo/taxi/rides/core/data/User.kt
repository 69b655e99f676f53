package com.obsazo.taxi.rides.core.data

/**
 * The signed-in user, as the screens and services name it: the profile store that holds the user's data.
 */
typealias User = UserProfileStore
