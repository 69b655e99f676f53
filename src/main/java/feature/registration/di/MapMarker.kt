package feature.registration.di

/**
 * Marks the registration component; it adds no members of its own.
 */
interface MapMarker
