package app.ui.support

/** The map padding under the name the map controller's callers use. */
typealias Padding2 = Padding
