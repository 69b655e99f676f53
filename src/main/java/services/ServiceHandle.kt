package services

import javax.inject.Inject

/** A service handle DriverMapActivity takes from the app's graph without reading it; nothing else names it. */
class ServiceHandle @Inject constructor()
