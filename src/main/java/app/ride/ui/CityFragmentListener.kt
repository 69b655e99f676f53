package app.ride.ui

/**
 * Marks the city screens (the passenger's and the driver's city page). CityDetector offers the
 * detected city only while one of them is the current fragment.
 */
interface CityFragmentListener
