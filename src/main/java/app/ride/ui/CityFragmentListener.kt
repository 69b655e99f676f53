package app.ride.ui

/**
 * Marks a fragment as a city screen (the passenger's or the driver's): while one is current, the
 * app may ask the user to confirm the detected city.
 */
interface CityFragmentListener
