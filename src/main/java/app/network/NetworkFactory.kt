/*
 * Builds the AppComponent by passing the given AppDependencies to ComponentFactory's factory.
 */
package app.network

import app.di5.ComponentFactory
import app.di6.AppComponent
import app.di6.AppDependencies

object NetworkFactory {
    fun createNetwork(networkDepsProvider: AppDependencies): AppComponent =
        ComponentFactory.factory()
            .create(networkDepsProvider)
}
