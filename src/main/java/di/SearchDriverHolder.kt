package di

import app.searchdriver.di.ClientSearchDriverComponent

/**
 * A parent fragment of the passenger's driver search screen: it holds the search component the
 * screen injects itself from.
 */
interface SearchDriverHolder {
    fun searchDriverComponent(): ClientSearchDriverComponent
}
