package app.resources3

/**
 * One driver avatar of the search panel: the first value is the avatar's image address (empty
 * while only the name is known), the second the driver's name.
 */
typealias UIResData = Pair<String, String>
