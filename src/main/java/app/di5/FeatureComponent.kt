/*
 * Declares a component that inherits all AppComponent members and is created by its Factory from
 * AppDependencies.
 */
package app.di5

import app.di6.AppComponent
import app.di6.AppDependencies

interface FeatureComponent : AppComponent {

    interface Factory {
        fun create(
            depsProvider: AppDependencies
        ): FeatureComponent
    }
}
