package dependencies

import javax.inject.Inject

/** A dependency DriverMapActivity takes from the app's graph without reading it; nothing else names it. */
class Dependency @Inject constructor()
