/*
 * Supplies the store that the options dialog's view model is built over.
 */
package order.highrate.di

import app.store.Store

interface HighrateOptionsDependencies {
    val highrateOptionsRepository: Store<*, *>
}
